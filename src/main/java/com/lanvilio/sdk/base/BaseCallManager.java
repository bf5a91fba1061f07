/*
 * Gives the managers that work with calls one accessor, which fetches the typed call-service proxy
 * from the shared SDKServiceManager singleton under the call service name.
 */
package com.lanvilio.sdk.base;

import com.lanvilio.sdk.ICallService;

/**
 * Base of the managers that reach the device's call service rather than the SDK service.
 */
public abstract class BaseCallManager {

    protected ICallService getService() {
        // Looks the service up by name on every call; SDKServiceManager keeps the bound proxy.
        return SDKServiceManager.getInstance().getService(SDKServiceName.CALL_SERVICE, ICallService.class);
    }
}

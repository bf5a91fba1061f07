/*
 * Base for the SDK managers. Subclasses reach the SDK service through getService, which looks it
 * up from SDKServiceManager on every call. They can also query a capability list that is fetched
 * once and then cached.
 */
package com.lanvilio.sdk.base;

import android.os.IBinder;

import com.lanvilio.sdk.ISDKService;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.List;

public abstract class BaseManager {

    protected static final String TAG = "BaseManager";
    protected final IBinder mICallback;
    /**
     * Stays null until a fetch succeeds, so after a failed fetch the next hasCapability call tries
     * the service again.
     */
    private List<String> mCapability;

    protected BaseManager() {
        mICallback = SDKUtil.getICallback();
    }

    protected ISDKService getService() {
        return SDKServiceManager.getInstance().getService(SDKServiceName.SDK_SERVICE, ISDKService.class);
    }

    private List<String> getCapability() {
        if (mCapability == null) {
            try {
                mCapability = getService().getCapability();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mCapability;
    }

    public boolean hasCapability(String capability) {
        if (mCapability == null) {
            getCapability();
        }

        // Still null here means the service call threw, so every capability is reported as
        // missing.
        if (mCapability == null) {
            return false;
        }

        return mCapability.contains(capability);
    }

}

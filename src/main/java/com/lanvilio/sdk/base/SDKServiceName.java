/*
 * Binder service names, used as keys for the proxies in SDKServiceManager.
 */
package com.lanvilio.sdk.base;

public class SDKServiceName {
    public static final String SDK_SERVICE = "com.lanvilio.android.SDK_SERVICE";

    public static final String CALL_SERVICE = "com.lanvilio.android.CALL_SERVICE";
}

/*
 * Hands out typed client interfaces to the platform's binder services through one process-wide
 * instance. Each known service name maps to a proxy object that is created up front. getService
 * asks checkService whether that proxy holds an interface. The first time it does not,
 * checkService looks the binder up through the system ServiceManager, wraps it, registers a death
 * link and sends a version check. Later calls reuse whatever the proxy already holds, and a failed
 * lookup only logs and yields null.
 */
package com.lanvilio.sdk.base;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.lanvilio.sdk.base.proxy.AbsServiceProxy;
import com.lanvilio.sdk.base.proxy.CallServiceProxy;
import com.lanvilio.sdk.base.proxy.SDKServiceProxy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SDKServiceManager {

    private static final String TAG = "SDKServiceManager";

    /**
     * Keyed by the names in SDKServiceName and filled only in the constructor, so the set of
     * reachable services is fixed.
     */
    private final Map<String, AbsServiceProxy> mServiceProxyMap = new HashMap<>();

    /**
     * Holder idiom: the JVM creates sInstance the first time getInstance touches this class, so
     * construction is lazy and happens once.
     */
    private static class InstanceHolder {
        static SDKServiceManager sInstance = new SDKServiceManager();
    }

    private SDKServiceManager() {
        mServiceProxyMap.put(SDKServiceName.SDK_SERVICE, new SDKServiceProxy());
        mServiceProxyMap.put(SDKServiceName.CALL_SERVICE, new CallServiceProxy());
    }

    public static SDKServiceManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Returns null when the binder cannot be found and also when the held interface is not of
     * clazz; an unregistered serviceName throws from checkService instead.
     */
    public <T extends IInterface> T getService(String serviceName, Class<T> clazz) {
        if (checkService(serviceName)) {
            Object service = mServiceProxyMap.get(serviceName).getService();
            if (clazz.isInstance(service)) {
                return clazz.cast(service);
            }
        }
        return null;
    }

    /**
     * The lookup, death link and version check run only while proxy.getService() returns null, so
     * they normally happen on the first successful call alone.
     */
    private boolean checkService(String serviceName) {
        AbsServiceProxy proxy = mServiceProxyMap.get(serviceName);
        if (proxy == null) {
            throw new RuntimeException("checkService must be called after service putted");
        }
        if (proxy.getService() != null) {
            return true;
        }
        IBinder service = getSystemService(serviceName);
        if (service != null) {
            // Wrap first, then register the death link, then check the version; a version mismatch
            // is only logged, and the service still counts as found.
            proxy.asInterface(service);
            proxy.linkToDeath();
            checkVersion(proxy);
            return true;
        } else {
            Log.e(TAG, "get service failed: " + serviceName);
        }
        return false;
    }

    private void checkVersion(AbsServiceProxy proxy) {
        HashMap<String, String> checkContents = new HashMap<>();
        checkContents.put("version", "1.8.8");
        // Sends a single "version" entry, and any result other than 0 counts as a mismatch.
        int checkResult = proxy.checkVersion(checkContents);
        if (checkResult != 0) {
            Log.e(TAG, "The SDK and firmware do not match,please update the firmware");
        }
    }

    /**
     * Returns the binder registered under key, or null when it is absent or when reflection
     * throws; the exception is printed and swallowed.
     */
    private IBinder getSystemService(String key) {
        try {
            // android.os.ServiceManager is hidden, so it is reached through reflection
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method method = serviceManager.getMethod("getService", String.class);
            return (IBinder) method.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

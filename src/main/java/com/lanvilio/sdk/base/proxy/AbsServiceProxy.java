/*
 * Base for wrappers around a binder-backed service interface. Subclasses set mService in
 * asInterface and register death handling in linkToDeath; checkVersion returns 0 unless
 * overridden.
 */
package com.lanvilio.sdk.base.proxy;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Map;

public abstract class AbsServiceProxy<T extends IInterface> {

    protected T mService;

    public T getService() {
        return mService;
    }

    public abstract void asInterface(IBinder binder);

    public abstract void linkToDeath();

    public int checkVersion(Map<String, String> contentMap) {
        return 0;
    }
}

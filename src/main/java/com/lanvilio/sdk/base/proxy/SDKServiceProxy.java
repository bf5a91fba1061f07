/*
 * Wraps the main SDK service binder. asInterface turns the binder into ISDKService and initializes
 * the SDK callback singleton. linkToDeath asks the manager for the SDK service again after the
 * remote process dies. checkVersion passes the content map to the service's check call.
 */
package com.lanvilio.sdk.base.proxy;

import android.os.IBinder;
import android.os.RemoteException;

import com.lanvilio.sdk.ISDKService;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.SDKServiceManager;
import com.lanvilio.sdk.base.SDKServiceName;

import java.util.Map;

public class SDKServiceProxy extends AbsServiceProxy<ISDKService> {

    @Override
    public void asInterface(IBinder binder) {
        mService = ISDKService.Stub.asInterface(binder);
        SDKCallbackImpl.getInstance().init();
    }

    @Override
    public int checkVersion(Map<String, String> contentMap) {
        // Any exception from the remote check, including one from a null mService, is printed and
        // gives the default result 0.
        try {
            return mService.check(contentMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void linkToDeath() {
        try {
            IBinder binder = mService.asBinder();
            IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    // getService returns null from here until mService is set again.
                    mService = null;
                    SDKServiceManager.getInstance().getService(SDKServiceName.SDK_SERVICE, ISDKService.class);
                }
            };
            binder.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Already dead: dropped, so the next call looks the service up again.
            mService = null;
        }
    }
}

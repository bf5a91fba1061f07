/*
 * Wraps the call service binder. asInterface turns the raw binder into ICallService and
 * initializes the shared call callback singleton. linkToDeath registers a recipient that, when the
 * remote process dies, clears mService and asks the service manager for the call service again.
 * checkVersion returns 0 without contacting the service.
 */
package com.lanvilio.sdk.base.proxy;

import android.os.IBinder;
import android.os.RemoteException;

import com.lanvilio.sdk.ICallService;
import com.lanvilio.sdk.base.CallCallbackImpl;
import com.lanvilio.sdk.base.SDKServiceManager;
import com.lanvilio.sdk.base.SDKServiceName;

import java.util.Map;

public class CallServiceProxy extends AbsServiceProxy<ICallService> {
    @Override
    public void asInterface(IBinder binder) {
        mService = ICallService.Stub.asInterface(binder);
        CallCallbackImpl.getInstance().init();
    }

    @Override
    public int checkVersion(Map<String, String> contentMap) {
        return 0;
    }

    @Override
    public void linkToDeath() {
        try {
            // Call this only after asInterface has set mService, since the binder comes from it.
            IBinder binder = mService.asBinder();
            IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    // getService returns null from here until mService is set again.
                    mService = null;
                    SDKServiceManager.getInstance().getService(SDKServiceName.CALL_SERVICE, ICallService.class);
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

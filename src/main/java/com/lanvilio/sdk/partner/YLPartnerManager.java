/*
 * Singleton bridge between a partner calling app and the service. The app reports its call state,
 * as a bare int or a YLPartnerCall, and its account login state. It also registers a
 * HandlePartnerCallCallback, through which dial, answer and end requests reach it. Service
 * exceptions are printed and swallowed, so the setters give no sign of failure.
 */
package com.lanvilio.sdk.partner;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.IActionCallback;
import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.call.YLPartnerCall;
import com.lanvilio.sdk.base.utils.SDKUtil;

public class YLPartnerManager extends BaseManager {

    private static YLPartnerManager sInstance;

    private YLPartnerManager() {
    }

    public static synchronized YLPartnerManager getInstance() {
        if (sInstance == null) {
            sInstance = new YLPartnerManager();
        }
        return sInstance;
    }

    public void setCallState(int state) {
        try {
            getService().setCallState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload sends a whole call object through setPartnerCallState instead of a bare int
     * state.
     */
    public void setCallState(YLPartnerCall call) {
        try {
            getService().setPartnerCallState(call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback joins the shared SDKCallbackImpl registry, and its methods run through a
     * HandlerExecutor built from the given handler.
     */
    public void registerHandlePartnerCallCallback(HandlePartnerCallCallback callback, @Nullable Handler handler) {
        SDKCallbackImpl.getInstance().registerSDKCallback(callback, new SDKUtil.HandlerExecutor(handler));
    }

    public void unregisterHandlePartnerCallCallback(HandlePartnerCallCallback callback) {
        SDKCallbackImpl.getInstance().unregisterSDKCallback(callback);
    }

    /**
     * All three defaults are empty, so a request the subclass does not override is dropped and its
     * IActionCallback is never touched.
     */
    public static abstract class HandlePartnerCallCallback {
        public void dial(String number, IActionCallback callBack) {
        }

        public void answerCall(String callID, IActionCallback callBack) {
        }

        public void endCall(String callId, IActionCallback callBack) {
        }
    }

    public void setLoginState(String uri, int status) {
        try {
            // Sends the inherited mICallback along with the account uri and status.
            getService().setAppAccountState(mICallback, uri, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

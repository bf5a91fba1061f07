/*
 * Adapts the remote IActionCallback binder stub to a local YLActionCallback. Each onSuccess or
 * onFailure call that arrives on a binder thread is reposted as a message to a Handler on the main
 * looper, so the wrapped callback always runs on the main thread. A failure carries its reason
 * code in the message's arg1.
 */
package com.lanvilio.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lanvilio.sdk.IActionCallback;

public class ActionCallbackWrapper extends IActionCallback.Stub {

    private static final String TAG = ActionCallbackWrapper.class.getSimpleName();
    private static final int MSG_FAIL = 0;
    private static final int MSG_SUCCESS = 1;

    /**
     * Null when the private no-argument constructor is used; handleMessage then logs a warning and
     * drops every result.
     */
    private YLActionCallback mYLActionCallback;

    private ActionCallbackWrapper() {

    }

    public ActionCallbackWrapper(YLActionCallback actionCallback) {
        this.mYLActionCallback = actionCallback;
    }

    // Delivers remote callbacks on the main thread
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mYLActionCallback == null) {
                Log.w(TAG, "handleMessage: the mActionCallback is null ,no callback is needed.");
                return;
            }
            switch (msg.what) {
                case MSG_FAIL:
                    mYLActionCallback.onFailure(msg.arg1);
                    break;
                case MSG_SUCCESS:
                    mYLActionCallback.onSuccess();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccess() {
        mHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
    }

    @Override
    public void onFailure(int reason) {
        // The reason goes in arg1 and arg2 is left at 0, because the MSG_FAIL branch of
        // handleMessage reads only arg1 and passes it to onFailure.
        mHandler.obtainMessage(MSG_FAIL, reason, 0).sendToTarget();
    }
}

/*
 * Binder callback stub that forwards config results to a YLConfigResultCallback on the main
 * thread. onSuccess and onFailure each post their Bundle as a message, and the handler then calls
 * the matching method of the wrapped callback.
 */
package com.lanvilio.sdk.base.config;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class ConfigResultCallbackWrapper extends IConfigResultCallback.Stub {

  private static final String TAG = ConfigResultCallbackWrapper.class.getSimpleName();

  private YLConfigResultCallback mYlConfigResultCallback;

  private static final int MSG_FAIL = 0;

  private static final int MSG_SUCCESS = 1;

  /**
   * Bound to the main looper, so the wrapped callback runs on the UI thread whichever thread
   * delivered the result.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // With no wrapped callback, a result is only logged and then dropped.
      if (mYlConfigResultCallback == null) {
        Log.w(TAG, "handleMessage: the mActionCallback is null ,no callback is needed.");
        return;
      }

      switch (msg.what) {
        case MSG_FAIL:
          mYlConfigResultCallback.onFailure((Bundle) msg.obj);
          break;
        case MSG_SUCCESS:
          mYlConfigResultCallback.onSuccess((Bundle) msg.obj);
          break;
        default:
          break;
      }
    }
  };

  private ConfigResultCallbackWrapper() {

  }

  public ConfigResultCallbackWrapper(YLConfigResultCallback configResultCallback){
    this.mYlConfigResultCallback = configResultCallback;
  }

  @Override
  public void onSuccess(Bundle bundle) {
    // Only enqueues the result; the callback runs later, when the main looper handles the message.
    mHandler.obtainMessage(MSG_SUCCESS, bundle).sendToTarget();
  }

  @Override
  public void onFailure(Bundle bundle) {
    mHandler.obtainMessage(MSG_FAIL, bundle).sendToTarget();
  }
}

/*
 * Lazily creates one process-wide USB manager that lets callers add or remove a listener for USB
 * audio status changes. Registering passes the listener, with an executor built from the given
 * handler, to the shared SDK callback registry, and removing passes the same listener object back
 * to it.
 */
package com.lanvilio.sdk.usb;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.utils.SDKUtil;

public class YLUSBManager extends BaseManager {

    private static YLUSBManager sInstance;

    private YLUSBManager() {
    }

    /**
     * Synchronized on the class, so two threads making the first call cannot each create an
     * instance.
     */
    public synchronized static YLUSBManager getInstance() {
        if (sInstance == null) {
            sInstance = new YLUSBManager();
        }
        return sInstance;
    }

    /**
     * add usb audio status callback
     */
    public void registerUsbAudioStatusChangedListener(UsbAudioStatusChangedListener listener, @Nullable Handler handler) {
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * remove usb audio status callback
     */
    public void unregisterUsbAudioStatusChangedListener(UsbAudioStatusChangedListener listener) {
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    /**
     * The callback has an empty default body, so a subclass overrides it only when it needs the
     * status.
     */
    public static abstract class UsbAudioStatusChangedListener {
        public void onUsbAudioStatusChanged(boolean isUsbAudio) {
        }
    }
}

/*
 * Process-wide singleton for hybrid modes. It reads the mode list from the service behind
 * getService, and hands mode and call-state listeners to the shared SDKCallbackImpl registry. If
 * the service call throws, the exception is printed and getHybridModeInfoList returns a fresh
 * empty list.
 */
package com.lanvilio.sdk.hybridmode;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;

public class YLHybridModeManager extends BaseManager {
    private static YLHybridModeManager sInstance;

    private YLHybridModeManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized YLHybridModeManager getInstance() {
        if (sInstance == null)
            sInstance = new YLHybridModeManager();
        return sInstance;
    }

    @Override
    public boolean hasCapability(String capability) {
        return super.hasCapability(capability);
    }

    public List<YLHybridModeInfo> getHybridModeInfoList() {
        try {
            return getService().getHybridModeInfoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Callbacks for this listener run through a HandlerExecutor built from the given handler.
     */
    public void registerHybridModeStateChangedListener(HybridModeStateChangedListener listener, @Nullable Handler handler) {
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    public void unregisterHybridModeStateChangedListener(HybridModeStateChangedListener listener) {
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    /**
     * Both methods are empty defaults, so a subclass overrides only the events it cares about.
     */
    public static abstract class HybridModeStateChangedListener {
        public void onHybridModeChanged(int mode) {

        }

        public void onHybridModeCallStateChanged(int mode, int callState) {

        }
    }
}

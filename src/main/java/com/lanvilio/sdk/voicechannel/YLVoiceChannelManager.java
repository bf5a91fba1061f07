/*
 * Lazily creates one process-wide manager that forwards voice channel and headset queries to the
 * service from getService(), and registers headset and voice channel change listeners with the
 * shared SDK callback registry. Each service call catches any exception, prints its stack trace
 * and returns a fallback value, so callers see a failed call the same way as a real false, NONE or
 * empty answer.
 */
package com.lanvilio.sdk.voicechannel;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.utils.SDKUtil;
import com.lanvilio.sdk.base.voicechannel.YLVoiceChannel;

import java.util.ArrayList;
import java.util.List;

public class YLVoiceChannelManager extends BaseManager {

    private static YLVoiceChannelManager sInstance;

    private YLVoiceChannelManager() {
    }

    public synchronized static YLVoiceChannelManager getInstance() {
        if (sInstance == null) {
            sInstance = new YLVoiceChannelManager();
        }
        return sInstance;
    }

    /**
     * Returns the service's answer, or false when the call throws.
     */
    public boolean setVoiceChannel(int channel) {
        try {
            return getService().setVoiceChannel(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns YLVoiceChannel.NONE when the service call throws, instead of passing the exception
     * on.
     */
    public int getVoiceChannel() {
        try {
            return getService().getVoiceChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return YLVoiceChannel.NONE;
    }

    /**
     * headsetType is passed to the service unchanged, and any exception yields false, as if the
     * headset were not connected.
     */
    public boolean isHeadsetConnected(int headsetType) {
        try {
            return getService().isHeadsetConnected(headsetType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The raw List comes straight from the service; on failure a new empty ArrayList is returned,
     * so on that path callers can iterate it without a null check.
     */
    public List getSupportVoiceChannel() {
        try {
            return getService().getSupportVoiceChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * add headset change callback
     */
    public synchronized void registerHeadsetChangeListener(HeadsetChangeListener listener, @Nullable Handler handler) {
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * remove headset change callback
     */
    public synchronized void unregisterHeadsetChangeListener(HeadsetChangeListener listener) {
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    public static abstract class HeadsetChangeListener {
        public void onHeadsetStateChange(int type, boolean isConnected) {

        }
    }

    public void registerVoiceChannelChangedListener(VoiceChannelChangedListener listener, @Nullable Handler handler) {
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    public void unregisterVoiceChannelChangedListener(VoiceChannelChangedListener listener) {
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    /**
     * The callback has an empty default body, so a subclass overrides it only to receive the new
     * channel value.
     */
    public static abstract class VoiceChannelChangedListener {
        public void onVoiceChannelChanged(int channel) {

        }
    }
}

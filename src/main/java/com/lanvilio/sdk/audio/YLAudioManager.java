package com.lanvilio.sdk.audio;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.sdk.base.audio.YLAudioInputDeviceType;
import com.lanvilio.sdk.base.audio.YLAudioOutputDeviceType;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The type YL audio manager.
 */
public class YLAudioManager extends BaseManager {

    /**
     * Created lazily on first getInstance(); the static synchronized method holds the class lock,
     * so only one instance is ever built.
     */
    private static YLAudioManager sInstance = null;

    /**
     * Private so the single instance can only come from getInstance().
     */
    private YLAudioManager() {

    }

    /**
     * Get audio manager instance.
     *
     * @return the audio manager instance
     */
    public synchronized static YLAudioManager getInstance() {
        if (sInstance == null) {
            sInstance = new YLAudioManager();
        }
        return sInstance;
    }

    /**
     * Get audio device by the type.
     *
     * @param deviceType the device type
     * @return list
     */

    public List<YLAudioDevice> getDevices(int deviceType) {
        // Unlike getAllAccounts, a failure here yields a new empty list. Callers cannot tell a
        // failure from a type with no devices.
        try {
            return getService().getAudioDevices(deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Register devices change listener.
     *
     * @param devicesChangeListener the listener for audio devices
     * @param handler               the handler which listener need to
     */
    public void registerDevicesChangeListener(DevicesChangeListener devicesChangeListener, @Nullable Handler handler) {
        // The handler goes into the executor as given, even when null. The listener shares the SDK
        // callback registry with account listeners.
        SDKCallbackImpl.getInstance().registerSDKCallback(devicesChangeListener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * Unregister devices change listener.
     *
     * @param devicesChangeListener the listener for audio devices
     */
    public void unregisterDevicesChangeListener(DevicesChangeListener devicesChangeListener) {
        // Removes only this listener from the shared SDK callback registry.
        SDKCallbackImpl.getInstance().unregisterSDKCallback(devicesChangeListener);
    }

    /**
     * Set audio input device by device type.
     *
     * @param type the type of microphone device
     * @return boolean true：success  false:failed
     * @see com.lanvilio.sdk.base.audio.YLAudioInputDeviceType
     */
    public boolean setInputDevice(@YLAudioInputDeviceType int type) {
        // Input and output selection use the same service call; only the side argument differs
        // from setOutputDevice.
        try {
            return getService().setActiveAudioDevice(YLAudioDevice.DEVICES_INPUTS, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Get the input volume value.
     *
     * @return value
     */
    public int getInputVolume() {
        // A failure returns 0, which cannot be told apart from a real volume of 0.
        try {
            return getService().getAudioInputVolume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Set the input volume value.
     *
     * @param value value
     * @return boolean true：success   false:failed
     */
    public boolean setInputVolume(int value) {
        try {
            // The value is passed through unchecked; any range limit is left to the service.
            return getService().setAudioInputVolume(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Set the input mute state.
     *
     * @param muted the muted
     * @return boolean true：success   false:failed
     */
    public boolean setInputMute(boolean muted) {
        try {
            return getService().setAudioInputMute(muted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gets input mute state.
     *
     * @return boolean input mute state
     */
    public boolean isInputMute() {
        // A failure returns false, so it reads as "not muted".
        try {
            return getService().isAudioInputMute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Set audio output device by device type.
     *
     * @param type the type of speaker device
     * @return boolean true：success false:failed
     * @see com.lanvilio.sdk.base.audio.YLAudioOutputDeviceType
     */
    public boolean setOutputDevice(@YLAudioOutputDeviceType int type) {
        // Same service call as setInputDevice, with the output side selected.
        try {
            return getService().setActiveAudioDevice(YLAudioDevice.DEVICES_OUTPUTS, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Enable or disable hardware audio process
     *
     * @param enable enable or disable hardware audio process
     * @return boolean true：success false:failed
     */
    public boolean setHardwareAudioProcess(boolean enable) {
        try {
            return getService().setHardwareAudioProcess(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If hardware audio process is enabled
     *
     * @return boolean enabled or not
     */
    public boolean isHardwareAudioProcessEnabled() {
        // A failure returns false, so it reads as "disabled".
        try {
            return getService().isHardwareAudioProcessEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The type Devices change listener.
     */
    public static abstract class DevicesChangeListener {

        /**
         * Called when devices changes.
         *
         * @param audioDevices the audio devices
         * @param flag         callback catalog
         */
        public void onAudioDeviceListChange(List<YLAudioDevice> audioDevices, int flag) {
        }
    }
}

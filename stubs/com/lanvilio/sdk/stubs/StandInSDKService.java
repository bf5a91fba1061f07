/*
 * A stand-in for the device's SDK service ("com.lanvilio.android.SDK_SERVICE"), which only the
 * conference-room device has. It keeps plain device state: what the SDK sets it keeps and gives
 * back, and what a real device would measure is set by its caller. Events that the device raises
 * from its hardware are raised by its caller through raise(...) and the device-side calls below.
 */
package com.lanvilio.sdk.stubs;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.lanvilio.sdk.IActionCallback;
import com.lanvilio.sdk.ISDKCallback;
import com.lanvilio.sdk.base.SDKServiceEmptyImpl;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.sdk.base.call.YLPartnerCall;
import com.lanvilio.sdk.base.camera.YLCameraCapability;
import com.lanvilio.sdk.base.camera.YLPresetItem;
import com.lanvilio.sdk.base.config.IConfigResultCallback;
import com.lanvilio.sdk.base.config.YLConfigResultCode;
import com.lanvilio.sdk.base.device.YLDeviceInformation;
import com.lanvilio.sdk.base.device.YLDeviceUpgradeState;
import com.lanvilio.sdk.base.device.YLPairedDevice;
import com.lanvilio.sdk.base.keyevent.IKeyDispatcher;
import com.lanvilio.sdk.base.light.YLLightDevice;
import com.lanvilio.sdk.base.light.YLLightParams;
import com.lanvilio.sdk.base.sensor.ISensorListener;
import com.lanvilio.sdk.base.voicechannel.YLVoiceChannel;
import com.lanvilio.sdk.hybridmode.YLHybridModeInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public class StandInSDKService extends SDKServiceEmptyImpl {

    public static final int DEFAULT_SLEEP_TIMEOUT = 0;
    /** The kind of change sent to account listeners when the default account changes. */
    public static final int DEFAULT_ACCOUNT_CHANGED = 1;

    /** One event sent to each registered listener of a kind. */
    public interface Event<T> {
        void send(T listener) throws RemoteException;
    }

    public String sdkVersion = "1.8.8";
    public final RemoteCallbackList<ISDKCallback> callbacks = new RemoteCallbackList<>();
    public final List<String> capabilities = new ArrayList<>();
    private final List<IBinder.DeathRecipient> deathRecipients = new ArrayList<>();

    // device
    public final List<String> actions = new ArrayList<>();
    public int upgradeResult = YLDeviceUpgradeState.NONE;
    public boolean interactive = true;
    public int sleepTimeout = DEFAULT_SLEEP_TIMEOUT;
    public int pairingState;
    public int controllerCount;
    public final List<String> sentMessages = new ArrayList<>();
    public final List<String> installedApps = new ArrayList<>();
    public long systemTime;
    public String timezone;
    public float cpuUsagePercent;
    public float memoryUsagePercent;
    public float cpuTemperature;
    public final List<YLPairedDevice> pairedDevices = new ArrayList<>();
    public YLDeviceInformation deviceInformation;

    // accounts and audio
    public final List<YLAccount> accounts = new ArrayList<>();
    public YLAccount defaultAccount;
    public final List<YLAudioDevice> audioDevices = new ArrayList<>();
    public int inputVolume;
    public boolean inputMute;
    public boolean hardwareAudioProcess;

    // cameras
    public final Map<String, Camera> cameras = new HashMap<>();
    public int numberOfPeopleInCamera;

    // config, partner, lights, NFC, voice channel, expansion displays, hybrid mode
    public final Bundle config = new Bundle();
    public int callState;
    public YLPartnerCall partnerCall;
    public IBinder loginToken;
    public String loginUri;
    public int loginState;
    public final List<String> partnerReplies = new ArrayList<>();
    public final List<YLLightDevice> lightDevices = new ArrayList<>();
    public final Map<String, Integer> lightTypes = new HashMap<>();
    public final Map<String, YLLightParams> lightParams = new HashMap<>();
    public boolean nfcEnabled;
    public final List<Integer> supportVoiceChannels = new ArrayList<>();
    public int voiceChannel = YLVoiceChannel.NONE;
    public final List<Integer> connectedHeadsets = new ArrayList<>();
    public boolean expansionDisplayShown;
    public int expansionDisplayMaxCount;
    public final Map<String, ExpansionDisplay> expansionDisplays = new LinkedHashMap<>();
    public final List<YLHybridModeInfo> hybridModes = new ArrayList<>();

    // key events (the cookie is the dispatch mode) and sensors (the cookie is the sensor type)
    public final RemoteCallbackList<IKeyDispatcher> keyDispatchers = new RemoteCallbackList<>();
    public final RemoteCallbackList<ISensorListener> sensorListeners = new RemoteCallbackList<>();
    public final Map<Integer, float[]> sensorValues = new HashMap<>();

    public static class Camera {
        public String name;
        public final List<String> capabilities = new ArrayList<>();
        public final List<YLPresetItem> presets = new ArrayList<>();
        public int framingMode;
        /** The direction it is moving in, or -1. */
        public int moving = -1;
        /** The index of the preset it stands at, or -1 at home. */
        public int position = -1;

        YLPresetItem preset(int index) {
            for (YLPresetItem item : presets) {
                if (item.index == index) {
                    return item;
                }
            }
            return null;
        }
    }

    public static class ExpansionDisplay {
        public int lightCount;
        public int maxPageCount;
        public int currentPageIndex;
        public int[] lightStatus;
    }

    public static <T extends IInterface> void raise(RemoteCallbackList<T> list, Event<T> event) {
        for (int i = 0; i < list.getRegisteredCallbackCount(); i++) {
            try {
                event.send(list.getRegisteredCallbackItem(i));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends an event of the device to every registered ISDKCallback. */
    public void raise(Event<ISDKCallback> event) {
        raise(callbacks, event);
    }

    /** The device's service goes down: every holder of its binder is told. */
    public void die() {
        List<IBinder.DeathRecipient> recipients = new ArrayList<>(deathRecipients);
        deathRecipients.clear();
        for (IBinder.DeathRecipient recipient : recipients) {
            recipient.binderDied();
        }
    }

    /**
     * A local android.os.Binder ignores a death recipient, because an object in the same process
     * cannot die while its caller lives. This stub keeps the recipient instead, so that die() can
     * call binderDied() on it.
     */
    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) {
        deathRecipients.add(recipient);
    }

    /**
     * Android's Binder.unlinkToDeath always returns true for a local object. Here it returns false
     * for a recipient that was never linked, and also for one that die() has already called and
     * dropped.
     */
    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return deathRecipients.remove(recipient);
    }

    /** A reply the app gives to a request of the service, kept as "request: outcome". */
    public IActionCallback replyTo(final String request) {
        return new IActionCallback.Stub() {
            @Override
            public void onSuccess() {
                partnerReplies.add(request + ": success");
            }

            @Override
            public void onFailure(int reason) {
                partnerReplies.add(request + ": failure " + reason);
            }
        };
    }

    /** A sensor of the device reads new values. */
    public void updateSensor(final int sensorType, final float[] values) {
        sensorValues.put(sensorType, values);
        for (int i = 0; i < sensorListeners.getRegisteredCallbackCount(); i++) {
            int wanted = (Integer) sensorListeners.getRegisteredCallbackCookie(i);
            if (wanted == 0 || wanted == sensorType) {
                try {
                    sensorListeners.getRegisteredCallbackItem(i).onValuesChanged(null, sensorType, values);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** A headset is plugged in or out. */
    public void plugHeadset(final int type, final boolean connected) {
        connectedHeadsets.remove(Integer.valueOf(type));
        if (connected) {
            connectedHeadsets.add(type);
        }
        raise(cb -> cb.onHeadsetStateChanged(type, connected));
    }

    /** Tells the app the outcome of an action: success for 0, else failure with that reason. */
    private static void report(IActionCallback cb, int reason) {
        try {
            if (reason == 0) {
                cb.onSuccess();
            } else {
                cb.onFailure(reason);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int check(Map checkContents) {
        return sdkVersion.equals(checkContents.get("version")) ? 0 : -1;
    }

    @Override
    public void registerSDKCallback(ISDKCallback cb) {
        callbacks.register(cb);
    }

    @Override
    public List<String> getCapability() {
        return new ArrayList<>(capabilities);
    }

    // device

    @Override
    public int upgradeFirmware(String file, IActionCallback cb) {
        boolean exists = new File(file).isFile();
        upgradeResult = exists ? YLDeviceUpgradeState.SUCCESS : YLDeviceUpgradeState.FAILURE_ROM_NOT_EXIST;
        report(cb, exists ? 0 : upgradeResult);
        return upgradeResult;
    }

    @Override
    public int getUpgradeFirmwareResult() {
        return upgradeResult;
    }

    @Override
    public void reboot() {
        actions.add("reboot");
    }

    @Override
    public void resetFactory() {
        actions.add("resetFactory");
    }

    @Override
    public void resetUserSetting() {
        actions.add("resetUserSetting");
        sleepTimeout = DEFAULT_SLEEP_TIMEOUT;
    }

    @Override
    public void enterKeyguard() {
        actions.add("enterKeyguard");
    }

    @Override
    public void launchDeviceSettings() {
        actions.add("launchDeviceSettings");
    }

    @Override
    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public void setScreenState(int displayId, boolean on) {
        interactive = on;
    }

    @Override
    public int getSleepTimeout() {
        return sleepTimeout;
    }

    @Override
    public void setSleepTimeout(int duration) {
        sleepTimeout = duration;
    }

    @Override
    public int sendMessageToRemote(String message) {
        if (controllerCount == 0) {
            return 0;
        }
        sentMessages.add(message);
        return 1;
    }

    @Override
    public int getPairingState() {
        return pairingState;
    }

    @Override
    public int getControllerCount() {
        return controllerCount;
    }

    @Override
    public boolean exportSystemLog(String path, IActionCallback cb) {
        boolean written;
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(String.join("\n", actions));
            written = true;
        } catch (IOException e) {
            written = false;
        }
        report(cb, written ? 0 : 1);
        return written;
    }

    @Override
    public int installApp(String appPath, IActionCallback cb) {
        boolean exists = new File(appPath).isFile();
        if (exists) {
            installedApps.add(appPath);
        }
        report(cb, exists ? 0 : 1);
        return exists ? 0 : 1;
    }

    @Override
    public boolean setSystemTime(long time) {
        systemTime = time;
        return true;
    }

    @Override
    public boolean setTimezone(String id) {
        if (!getAvailableTimezoneIDs().contains(id)) {
            return false;
        }
        timezone = id;
        return true;
    }

    @Override
    public List getAvailableTimezoneIDs() {
        return new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));
    }

    @Override
    public float getCPUUsagePercent() {
        return cpuUsagePercent;
    }

    @Override
    public float getMemoryUsagePercent() {
        return memoryUsagePercent;
    }

    @Override
    public float getCPUTemperature() {
        return cpuTemperature;
    }

    @Override
    public List<YLPairedDevice> getPairedDevices() {
        return new ArrayList<>(pairedDevices);
    }

    @Override
    public void pairWithRemoteDevice(boolean open, String ip, IActionCallback cb) {
        pairedDevices.removeIf(device -> ip.equals(device.ip));
        if (open) {
            YLPairedDevice device = new YLPairedDevice();
            device.ip = ip;
            pairedDevices.add(device);
        }
        if (cb != null) {
            report(cb, 0);
        }
    }

    @Override
    public YLDeviceInformation getDeviceInformation() {
        return deviceInformation;
    }

    // partner

    @Override
    public void setCallState(int stateId) {
        callState = stateId;
    }

    @Override
    public void setPartnerCallState(YLPartnerCall call) {
        partnerCall = call;
    }

    @Override
    public void setAppAccountState(IBinder token, String uri, int state) {
        loginToken = token;
        loginUri = uri;
        loginState = state;
    }

    // accounts

    @Override
    public List<YLAccount> getAllAccounts() {
        return new ArrayList<>(accounts);
    }

    @Override
    public YLAccount getDefaultAccount() {
        return defaultAccount;
    }

    @Override
    public boolean setDefaultAccount(YLAccount account) {
        for (final YLAccount held : accounts) {
            if (account != null && held.accountId == account.accountId) {
                defaultAccount = held;
                raise(cb -> cb.onAccountChanged(DEFAULT_ACCOUNT_CHANGED, held));
                return true;
            }
        }
        return false;
    }

    // audio

    @Override
    public List<YLAudioDevice> getAudioDevices(int flags) {
        List<YLAudioDevice> devices = new ArrayList<>();
        for (YLAudioDevice device : audioDevices) {
            if ((device.flag & flags) != 0) {
                devices.add(device);
            }
        }
        return devices;
    }

    /** side is YLAudioDevice.DEVICES_INPUTS (1) or DEVICES_OUTPUTS (2). */
    @Override
    public boolean setActiveAudioDevice(final int side, int type) {
        final List<YLAudioDevice> devices = getAudioDevices(side);
        boolean found = false;
        for (YLAudioDevice device : devices) {
            found |= device.type == type;
        }
        if (!found) {
            return false;
        }
        for (YLAudioDevice device : devices) {
            device.isActivated = device.type == type;
        }
        raise(cb -> cb.onAudioDeviceListChange(devices, side));
        return true;
    }

    @Override
    public int getAudioInputVolume() {
        return inputVolume;
    }

    @Override
    public boolean setAudioInputVolume(int volume) {
        inputVolume = volume;
        return true;
    }

    @Override
    public boolean setAudioInputMute(boolean isMute) {
        inputMute = isMute;
        return true;
    }

    @Override
    public boolean isAudioInputMute() {
        return inputMute;
    }

    @Override
    public boolean setHardwareAudioProcess(boolean enable) {
        hardwareAudioProcess = enable;
        return true;
    }

    @Override
    public boolean isHardwareAudioProcessEnabled() {
        return hardwareAudioProcess;
    }

    // cameras

    /** A preset as the app gets it over binder: a copy, which later changes leave as it was. */
    private static YLPresetItem copy(YLPresetItem item) {
        Parcel parcel = Parcel.obtain();
        try {
            item.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return YLPresetItem.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private void presetsChanged(final String cameraId) {
        final List<YLPresetItem> presets = getPresetList(cameraId);
        raise(cb -> cb.onPresetListChanged(cameraId, presets));
    }

    @Override
    public List<String> getCameraCapability(String id) {
        Camera camera = cameras.get(id);
        return camera == null ? null : new ArrayList<>(camera.capabilities);
    }

    @Override
    public boolean setPreset(YLPresetItem item) {
        Camera camera = cameras.get(item.cameraId);
        if (camera == null) {
            return false;
        }
        camera.presets.remove(camera.preset(item.index));
        camera.presets.add(item);
        presetsChanged(item.cameraId);
        return true;
    }

    @Override
    public YLPresetItem getPreset(String id, int index) {
        Camera camera = cameras.get(id);
        return camera == null || camera.preset(index) == null ? null : copy(camera.preset(index));
    }

    @Override
    public boolean goToPreset(String id, int index) {
        Camera camera = cameras.get(id);
        if (camera == null || camera.preset(index) == null) {
            return false;
        }
        camera.position = index;
        return true;
    }

    @Override
    public boolean deletePreset(String id, int index) {
        Camera camera = cameras.get(id);
        if (camera == null || !camera.presets.remove(camera.preset(index))) {
            return false;
        }
        presetsChanged(id);
        return true;
    }

    @Override
    public int clearAllPresets(String id) {
        Camera camera = cameras.get(id);
        if (camera == null || camera.presets.isEmpty()) {
            return 0;
        }
        int removed = camera.presets.size();
        camera.presets.clear();
        presetsChanged(id);
        return removed;
    }

    @Override
    public int renamePreset(String id, int index, String newName) {
        Camera camera = cameras.get(id);
        YLPresetItem item = camera == null ? null : camera.preset(index);
        if (item == null) {
            return 0;
        }
        item.presetName = newName;
        presetsChanged(id);
        return 1;
    }

    @Override
    public List getPresetList(String id) {
        List<YLPresetItem> presets = new ArrayList<>();
        Camera camera = cameras.get(id);
        if (camera != null) {
            for (YLPresetItem item : camera.presets) {
                presets.add(copy(item));
            }
        }
        return presets;
    }

    @Override
    public boolean canPanTilt(String id) {
        Camera camera = cameras.get(id);
        return camera != null && camera.capabilities.contains(YLCameraCapability.PTZ);
    }

    @Override
    public void startMoving(String id, int direction) {
        cameras.get(id).moving = direction;
    }

    @Override
    public void stopMoving(String id) {
        cameras.get(id).moving = -1;
    }

    @Override
    public void resetCameraPtz(String id) {
        Camera camera = cameras.get(id);
        camera.moving = -1;
        camera.position = -1;
    }

    @Override
    public int resetCamera(String id) {
        Camera camera = cameras.get(id);
        if (camera == null) {
            return 0;
        }
        resetCameraPtz(id);
        camera.framingMode = 0;
        return 1;
    }

    @Override
    public String getCameraName(String id) {
        Camera camera = cameras.get(id);
        return camera == null ? null : camera.name;
    }

    @Override
    public int getFramingMode(String id) {
        return cameras.get(id).framingMode;
    }

    @Override
    public boolean setFramingMode(final String id, final int mode) {
        Camera camera = cameras.get(id);
        if (camera == null) {
            return false;
        }
        camera.framingMode = mode;
        raise(cb -> cb.onFrameModeChanged(id, mode));
        return true;
    }

    @Override
    public int getNumberOfPeopleInCamera() {
        return numberOfPeopleInCamera;
    }

    // config

    @Override
    public Bundle setBundleConfig(Bundle values, int flag, IConfigResultCallback callback) {
        Bundle result = new Bundle();
        final Bundle changed = new Bundle(values);
        for (String key : values.keySet()) {
            boolean same = config.containsKey(key) && Objects.equals(config.get(key), values.get(key));
            result.putInt(key, same ? YLConfigResultCode.CONFIG_RESULT_CODE_THE_SAME : YLConfigResultCode.CONFIG_RESULT_CODE_SUCCESS);
            if (same) {
                changed.remove(key);
            }
        }
        config.putAll(values);
        if (!changed.isEmpty()) {
            raise(cb -> cb.onConfigChanged(changed));
        }
        return answer(result, callback);
    }

    @Override
    public Bundle getBundleConfig(List<String> keys, IConfigResultCallback callback) {
        Bundle result = new Bundle(config);
        for (String key : config.keySet()) {
            if (!keys.contains(key)) {
                result.remove(key);
            }
        }
        return answer(result, callback);
    }

    private static Bundle answer(Bundle result, IConfigResultCallback callback) {
        if (callback != null) {
            try {
                callback.onSuccess(result);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // expansion displays

    @Override
    public void setEXPDisplayShow(boolean show) {
        expansionDisplayShown = show;
    }

    @Override
    public void setEXPLightStatus(String expId, int[] colors) {
        expansionDisplays.get(expId).lightStatus = colors;
    }

    @Override
    public List getEXPDisplayList() {
        return new ArrayList<>(expansionDisplays.keySet());
    }

    @Override
    public int getEXPLightCount(String expId) {
        return expansionDisplays.get(expId).lightCount;
    }

    @Override
    public int getEXPMaxPageCount(String expId) {
        return expansionDisplays.get(expId).maxPageCount;
    }

    @Override
    public int getEXPCurrentPageIndex(String expId) {
        return expansionDisplays.get(expId).currentPageIndex;
    }

    @Override
    public int getExpansionDisplayMaxCount() {
        return expansionDisplayMaxCount;
    }

    // hybrid mode

    @Override
    public List getHybridModeInfoList() {
        return new ArrayList<>(hybridModes);
    }

    // key events

    @Override
    public boolean registerKeyDispatcher(IKeyDispatcher dispatcher) {
        // a dispatcher already held stays as it is, with its mode
        for (int i = 0; i < keyDispatchers.getRegisteredCallbackCount(); i++) {
            if (keyDispatchers.getRegisteredCallbackItem(i).asBinder() == dispatcher.asBinder()) {
                return true;
            }
        }
        return keyDispatchers.register(dispatcher);
    }

    @Override
    public boolean unregisterKeyDispatcher(IKeyDispatcher dispatcher) {
        return keyDispatchers.unregister(dispatcher);
    }

    @Override
    public boolean setKeyDispatchMode(IKeyDispatcher dispatcher, int mode) {
        // registering again keeps the dispatcher once, with the mode as its cookie
        return keyDispatchers.unregister(dispatcher) && keyDispatchers.register(dispatcher, mode);
    }

    // lights

    @Override
    public List<YLLightDevice> getLightDevices(int type) {
        List<YLLightDevice> devices = new ArrayList<>();
        for (YLLightDevice device : lightDevices) {
            if (type == -1 || device.type == type) {
                devices.add(device);
            }
        }
        return devices;
    }

    @Override
    public boolean light(List ids, int lightType, YLLightParams params) {
        boolean lit = false;
        for (YLLightDevice device : lightDevices) {
            if (ids.contains(device.id)) {
                lightTypes.put(device.id, lightType);
                lightParams.put(device.id, params);
                lit = true;
            }
        }
        return lit;
    }

    // NFC

    @Override
    public void setNFCEnable(boolean enable) {
        nfcEnabled = enable;
    }

    @Override
    public boolean isNFCEnabled() {
        return nfcEnabled;
    }

    // room sensors

    @Override
    public float[] getSensorValues(String sensorId, int sensorType) {
        return sensorValues.get(sensorType);
    }

    @Override
    public void addSensorListener(String sensorId, int sensorType, ISensorListener listener) {
        sensorListeners.register(listener, sensorType);
    }

    @Override
    public void removeSensorListener(ISensorListener listener) {
        sensorListeners.unregister(listener);
    }

    // voice channel

    @Override
    public List getSupportVoiceChannel() {
        return new ArrayList<>(supportVoiceChannels);
    }

    @Override
    public boolean setVoiceChannel(final int id) {
        if (!supportVoiceChannels.contains(id)) {
            return false;
        }
        voiceChannel = id;
        raise(cb -> cb.onVoiceChannelChanged(id));
        return true;
    }

    @Override
    public int getVoiceChannel() {
        return voiceChannel;
    }

    @Override
    public boolean isHeadsetConnected(int type) {
        return connectedHeadsets.contains(type);
    }
}

package com.lanvilio.sdk;

import com.lanvilio.sdk.IActionCallback;
import com.lanvilio.sdk.ISDKCallback;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.sdk.base.call.YLPartnerCall;
import com.lanvilio.sdk.base.camera.YLPresetItem;
import com.lanvilio.sdk.base.config.IConfigResultCallback;
import com.lanvilio.sdk.base.device.YLDeviceInformation;
import com.lanvilio.sdk.base.device.YLPairedDevice;
import com.lanvilio.sdk.base.keyevent.IKeyDispatcher;
import com.lanvilio.sdk.base.light.YLLightDevice;
import com.lanvilio.sdk.base.light.YLLightParams;
import com.lanvilio.sdk.base.sensor.ISensorListener;

/**
 * The device's SDK service, "com.lanvilio.android.SDK_SERVICE".
 */
interface ISDKService {
    int check(in Map checkContents);

    List<String> getCapability();

    List<YLAudioDevice> getAudioDevices(int flags);

    boolean setActiveAudioDevice(int flags, int id);

    int getAudioInputVolume();

    boolean setAudioInputVolume(int volume);

    boolean setAudioInputMute(boolean isMute);

    boolean isAudioInputMute();

    boolean setHardwareAudioProcess(boolean enable);

    boolean isHardwareAudioProcessEnabled();

    int installApp(String appPath, IActionCallback cb);

    void setAppAccountState(IBinder token, String lanvilioId, int state);

    void setCallState(int stateId);

    int upgradeFirmware(String file, IActionCallback cb);

    String getFirmwareVersion();

    void reboot();

    void resetFactory();

    void resetUserSetting();

    boolean isInteractive();

    void setScreenState(int displayId, boolean on);

    int getSleepTimeout();

    void setSleepTimeout(int duration);

    int sendMessageToRemote(String message);

    int getPairingState();

    int getControllerCount();

    void launchDeviceSettings();

    String getDeviceId();

    List<String> getCameraCapability(String id);

    int getFramingMode(String id);

    boolean setFramingMode(String id, int mode);

    boolean setPreset(in YLPresetItem presetItem);

    YLPresetItem getPreset(String id, int index);

    boolean goToPreset(String deviceId, int index);

    boolean deletePreset(String deviceId, int index);

    List getPresetList(String id);

    void startMoving(String id, int action);

    void stopMoving(String id);

    boolean canPanTilt(String id);

    void resetCameraPtz(String id);

    int resetCamera(String id);

    String getCameraName(String id);

    void registerSDKCallback(ISDKCallback cb);

    boolean exportSystemLog(String path, IActionCallback cb);

    boolean setSystemTime(long time);

    boolean setTimezone(String timezone);

    int getNumberOfPeopleInCamera();

    float getCPUUsagePercent();

    float getMemoryUsagePercent();

    float getCPUTemperature();

    int getUpgradeFirmwareResult();

    List getAvailableTimezoneIDs();

    List<YLPairedDevice> getPairedDevices();

    void pairWithRemoteDevice(boolean open, String deviceId, IActionCallback cb);

    YLDeviceInformation getDeviceInformation();

    int clearAllPresets(String deviceId);

    List<YLLightDevice> getLightDevices(int light_type);

    boolean light(in List ids, int light_id, in YLLightParams light_params);

    YLAccount getDefaultAccount();

    boolean setDefaultAccount(in YLAccount account);

    List<YLAccount> getAllAccounts();

    boolean registerAccount(in YLAccount account);

    boolean unregisterAccount(in YLAccount ylAccount);

    boolean registerKeyDispatcher(IKeyDispatcher keyDispatcher);

    boolean unregisterKeyDispatcher(IKeyDispatcher listener);

    boolean setKeyDispatchMode(IKeyDispatcher listener, int mode);

    boolean setVoiceChannel(int id);

    int getVoiceChannel();

    boolean isHeadsetConnected(int headset_type);

    float[] getSensorValues(String sensor_id, int sensorType);

    void addSensorListener(String sensor_id, int sensorType, ISensorListener listener);

    void removeSensorListener(ISensorListener listener);

    void setNFCEnable(boolean enable);

    boolean isNFCEnabled();

    int renamePreset(String id, int index, String newName);

    Bundle setBundleConfig(in Bundle config, int flag, IConfigResultCallback callback);

    Bundle getBundleConfig(in List<String> keys, IConfigResultCallback callback);

    void setPartnerCallState(in YLPartnerCall call);

    List getSupportVoiceChannel();

    List getHybridModeInfoList();

    void setEXPDisplayShow(boolean show);

    void setEXPLightStatus(String expId, in int[] colors);

    List getEXPDisplayList();

    int getEXPLightCount(String expId);

    int getEXPMaxPageCount(String expId);

    int getEXPCurrentPageIndex(String expId);

    int getExpansionDisplayMaxCount();

    void enterKeyguard();
}

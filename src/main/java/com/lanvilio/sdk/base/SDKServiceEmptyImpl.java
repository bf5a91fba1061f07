/*
 * Implements the ISDKService binder interface with fixed default answers: every method ignores its
 * arguments. Numeric methods return 0, boolean methods return false, void methods do nothing, and
 * several object or list getters return null while others return a new empty list. A subclass can
 * override only the calls it supports and inherit these defaults for the rest. Methods that take
 * an IActionCallback or IConfigResultCallback never invoke it.
 */
package com.lanvilio.sdk.base;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.lanvilio.sdk.IActionCallback;
import com.lanvilio.sdk.ISDKCallback;
import com.lanvilio.sdk.ISDKService;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends the AIDL-generated Stub, so an instance can be handed out as a binder, and calls from
 * other processes arrive on binder threads.
 */
public class SDKServiceEmptyImpl extends ISDKService.Stub {
    public static final String TAG = "SDKServiceEmptyImpl";
    /**
     * A compile-time constant set to true, so the check in emptyTips always passes.
     */
    public static final boolean SHOW_LOG = true;

    /**
     * Logs at debug level that the named function is not supported.
     */
    private void emptyTips(String fun) {
        if (SHOW_LOG) {
            Log.d(TAG, "This function(" + fun + ") is not supported");
        }
    }

    @Override
    public int check(Map checkContents) {
        return 0;
    }

    @Override
    public List<String> getCapability() {
        // Returns a new list on each call, so a caller can modify it without affecting later
        // calls.
        return new ArrayList<>();
    }

    @Override
    public List<YLAudioDevice> getAudioDevices(int flags) {
        return new ArrayList<>();
    }

    @Override
    public boolean setActiveAudioDevice(int flags, int id) {
        return false;
    }

    @Override
    public int getAudioInputVolume() {
        return 0;
    }

    @Override
    public boolean setAudioInputVolume(int volume) {
        return false;
    }

    @Override
    public boolean setAudioInputMute(boolean isMute) {
        return false;
    }

    @Override
    public boolean isAudioInputMute() {
        return false;
    }

    @Override
    public boolean setHardwareAudioProcess(boolean enable) {
        return false;
    }

    @Override
    public boolean isHardwareAudioProcessEnabled() {
        return false;
    }


    @Override
    public int installApp(String appPath, IActionCallback cb) {
        // Returns 0 and never calls cb, so a caller waiting on cb for a result receives nothing.
        return 0;
    }

    @Override
    public void setAppAccountState(IBinder token, String lanvilioId, int state) {

    }

    @Override
    public void setCallState(int stateId) {

    }

    @Override
    public int upgradeFirmware(String file, IActionCallback cb) {
        // Like installApp, returns 0 without ever calling cb.
        return 0;
    }

    @Override
    @Deprecated
    public String getFirmwareVersion() {
        // Returns an empty string rather than null. getDeviceId does the same, while getCameraName
        // returns null.
        return "";
    }

    @Override
    public void reboot() {

    }

    @Override
    public void resetFactory() {

    }

    @Override
    public void resetUserSetting() {

    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void setScreenState(int displayId, boolean on) {

    }

    @Override
    public int getSleepTimeout() {
        return 0;
    }

    @Override
    public void setSleepTimeout(int duration) {

    }

    @Override
    public int sendMessageToRemote(String message) {
        return 0;
    }

    @Override
    public int getPairingState() {
        return 0;
    }

    @Override
    public int getControllerCount() {
        return 0;
    }

    @Override
    public void launchDeviceSettings() {

    }

    @Override
    @Deprecated
    public String getDeviceId() {
        return "";
    }


    @Override
    public List<String> getCameraCapability(String id) {
        return new ArrayList<String>();
    }

    @Override
    public int getFramingMode(String id) {
        return 0;
    }

    @Override
    public boolean setFramingMode(String id, int mode) {
        return false;
    }

    @Override
    public boolean setPreset(YLPresetItem presetItem) {
        return false;
    }

    @Override
    public YLPresetItem getPreset(String id, int index) {
        // Returns null for every id and index, so callers of this default must handle a missing
        // preset.
        return null;
    }

    @Override
    public boolean goToPreset(String deviceId, int index) {
        return false;
    }

    @Override
    public boolean deletePreset(String deviceId, int index) {
        return false;
    }

    @Override
    public List getPresetList(String id) {
        // The raw ArrayList matches the raw List return type.
        return new ArrayList();
    }

    @Override
    public void startMoving(String id, int action) {
    }

    @Override
    public void stopMoving(String id) {
    }

    @Override
    public boolean canPanTilt(String id) {
        return false;
    }

    @Override
    public void resetCameraPtz(String id) {

    }

    @Override
    public int resetCamera(String id) {
        return 0;
    }

    @Override
    public String getCameraName(String id) {
        return null;
    }

    @Override
    public void registerSDKCallback(ISDKCallback cb) {

    }

    @Override
    public boolean exportSystemLog(String path, IActionCallback cb) {
        // Returns false and never calls cb.
        return false;
    }

    @Override
    public boolean setSystemTime(long time) {
        return false;
    }

    @Override
    public boolean setTimezone(String timezone) {
        return false;
    }

    @Override
    public int getNumberOfPeopleInCamera() {
        return 0;
    }


    @Override
    public float getCPUUsagePercent() {
        return 0;
    }

    @Override
    public float getMemoryUsagePercent() {
        return 0;
    }

    @Override
    public float getCPUTemperature() {
        return 0;
    }

    @Override
    public int getUpgradeFirmwareResult() {
        return 0;
    }

    @Override
    public List getAvailableTimezoneIDs() {
        return new ArrayList();
    }

    @Override
    public List<YLPairedDevice> getPairedDevices() {
        return new ArrayList<>();
    }

    /**
     * Neither opens nor closes pairing, and cb is never called.
     */
    @Override
    public void pairWithRemoteDevice(boolean open, String deviceId, IActionCallback cb) {

    }

    @Override
    public YLDeviceInformation getDeviceInformation() {
        return null;
    }


    @Override
    public int clearAllPresets(String deviceId) {
        return 0;
    }

    @Override
    public List<YLLightDevice> getLightDevices(int light_type) {
        // Returns null rather than an empty list, unlike getAudioDevices and getPairedDevices, so
        // callers that iterate the result must check for null first.
        return null;
    }

    @Override
    public boolean light(List ids, int light_id, YLLightParams light_params) {
        return false;
    }


    @Override
    public YLAccount getDefaultAccount() {
        return null;
    }

    @Override
    public boolean setDefaultAccount(YLAccount account) {
        return false;
    }

    @Override
    public List<YLAccount> getAllAccounts() {
        // Also returns null rather than an empty list.
        return null;
    }

    @Override
    public boolean registerAccount(YLAccount account) {
        return false;
    }

    @Override
    public boolean unregisterAccount(YLAccount ylAccount) {
        return false;
    }



    @Override
    public boolean registerKeyDispatcher(IKeyDispatcher keyDispatcher){
        return false;
    }

    @Override
    public boolean unregisterKeyDispatcher(IKeyDispatcher listener){
        return false;
    }

    @Override
    public boolean setKeyDispatchMode(IKeyDispatcher listener, int mode){
        return false;
    }

    @Override
    public boolean setVoiceChannel(int id) {
        return false;
    }

    @Override
    public int getVoiceChannel() {
        return 0;
    }

    @Override
    public boolean isHeadsetConnected(int headset_type) {
        return false;
    }

    @Override
    public float[] getSensorValues(String sensor_id, int sensorType){
        // Returns a null array rather than an empty one.
        return null;
    }

    /**
     * The listener is neither stored nor called, and removeSensorListener below likewise has
     * nothing to remove.
     */
    @Override
    public void addSensorListener(String sensor_id, int sensorType, ISensorListener listener){
    }

    @Override
    public void removeSensorListener(ISensorListener listener) {
    }

    @Override
    public void setNFCEnable(boolean enable) {

    }

    @Override
    public boolean isNFCEnabled() {
        return false;
    }

    @Override
    public int renamePreset(String id, int index, String newName) {
        return 0;
    }

    @Override
    public Bundle setBundleConfig(Bundle config, int flag, IConfigResultCallback callback) {
        // Returns a null Bundle and never calls callback. getBundleConfig behaves the same way.
        return null;
    }

    @Override
    public Bundle getBundleConfig(List<String> keys, IConfigResultCallback callback) {
        return null;
    }

    @Override
    public void setPartnerCallState(YLPartnerCall call) {

    }

    @Override
    public List getSupportVoiceChannel() {
        // This getter and the hybrid mode and EXP display list getters below all return null, not
        // empty lists.
        return null;
    }

    @Override
    public List getHybridModeInfoList() {
        return null;
    }

    @Override
    public void setEXPDisplayShow(boolean show) {

    }

    @Override
    public void setEXPLightStatus(String expId, int[] colors) {

    }

    @Override
    public List getEXPDisplayList() {
        return null;
    }

    @Override
    public int getEXPLightCount(String expId) {
        // Reports zero lights. The page, index and display count getters below also all return 0.
        return 0;
    }

    @Override
    public int getEXPMaxPageCount(String expId) {
        return 0;
    }

    @Override
    public int getEXPCurrentPageIndex(String expId) {
        return 0;
    }

    @Override
    public int getExpansionDisplayMaxCount() {
        return 0;
    }

    /**
     * Does nothing.
     */
    @Override
    public void enterKeyguard() {

    }
}

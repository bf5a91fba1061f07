package com.lanvilio.sdk;

import com.lanvilio.sdk.IActionCallback;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.sdk.base.camera.YLPresetItem;

/**
 * Events and requests of the SDK service, received by SDKCallbackImpl.
 */
interface ISDKCallback {
    void onAccountChanged(int operateType, in YLAccount account);

    void onAudioDeviceListChange(in List<YLAudioDevice> audioDevices, int flags);

    void onHeadsetStateChanged(int type, boolean connected);

    void onPresetListChanged(String cameraId, in List<YLPresetItem> presetList);

    void onFrameModeChanged(String cameraId, int mode);

    boolean handleRemoteMessage(String message);

    void onHybridModeChanged(int mode);

    void onHybridModeCallStateChanged(int modeId, int callState);

    void onConfigChanged(in Bundle obj);

    void onUsbAudioStatusChanged(boolean isUsbAudio);

    void answerPartnerCall(String id, IActionCallback iActionCallback);

    void endPartnerCall(String id, IActionCallback iActionCallback);

    void dialPartnerCall(String number, IActionCallback iActionCallback);

    void onEXPExpansionDisplayConnectChanged(String displayId, boolean state);

    void onEXPButtonClick(String displayId, int buttonIndex);

    void onEXPButtonLongClick(String displayId, int buttonIndex);

    void onEXPPageChanged(String displayId, int pageIndex);

    void onVoiceChannelChanged(int voiceChannel);
}

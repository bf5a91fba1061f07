/*
 * Implements ISDKCallback with empty bodies, so a subclass can override only the events it
 * handles. All other account, audio, camera preset, mode, configuration and expansion-display
 * events are dropped.
 */
package com.lanvilio.sdk.base;

import android.os.Bundle;

import com.lanvilio.sdk.IActionCallback;
import com.lanvilio.sdk.ISDKCallback;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.sdk.base.camera.YLPresetItem;

import java.util.List;

public class SDKCallbackEmptyImpl extends ISDKCallback.Stub {
    @Override
    public void onAccountChanged(int operateType, YLAccount account) {

    }

    @Override
    public void onAudioDeviceListChange(List<YLAudioDevice> audioDevices, int flags) {
    }

    @Override
    public void onHeadsetStateChanged(int type, boolean connected) {

    }

    @Override
    public void onPresetListChanged(String cameraId, List<YLPresetItem> presetList) {

    }

    @Override
    public void onFrameModeChanged(String cameraId, int mode) {

    }

    @Override
    public boolean handleRemoteMessage(String message) {
        // Returning false reports the message as not handled.
        return false;
    }

    @Override
    public void onHybridModeChanged(int mode) {

    }

    @Override
    public void onHybridModeCallStateChanged(int modeId, int callState) {

    }

    @Override
    public void onConfigChanged(Bundle obj) {

    }

    @Override
    public void onUsbAudioStatusChanged(boolean isUsbAudio) {

    }

    /**
     * The IActionCallback is never invoked here, so a caller waiting for onSuccess or onFailure
     * gets no answer unless a subclass overrides this.
     */
    @Override
    public void answerPartnerCall(String id, IActionCallback iActionCallback) {

    }

    @Override
    public void endPartnerCall(String id, IActionCallback iActionCallback) {

    }

    /**
     * As with answerPartnerCall and endPartnerCall, the passed IActionCallback is left uncalled.
     */
    @Override
    public void dialPartnerCall(String number, IActionCallback iActionCallback) {

    }

    /**
     * Each of the EXP methods carries a displayId, so a subclass can tell which expansion display
     * raised the event.
     */
    @Override
    public void onEXPExpansionDisplayConnectChanged(String displayId, boolean state) {

    }

    @Override
    public void onEXPButtonClick(String displayId, int buttonIndex) {

    }

    @Override
    public void onEXPButtonLongClick(String displayId, int buttonIndex) {

    }

    @Override
    public void onEXPPageChanged(String displayId, int pageIndex) {

    }

    @Override
    public void onVoiceChannelChanged(int voiceChannel) {

    }
}

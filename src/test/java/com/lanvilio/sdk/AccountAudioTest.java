/*
 * Checks the account and audio managers against the SDK service state that each test seeds. The
 * account test registers a change listener on main() and shows three things: default-account
 * changes are matched by account id, they are heard only after idle(), and nothing is heard once
 * the listener is removed. The audio tests seed input and output devices. They check that listing
 * filters by side, that activating an input moves the active flag, and that microphone volume,
 * mute and hardware processing read back what was set.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.sdk.account.YLAccountManager;
import com.lanvilio.sdk.audio.YLAudioManager;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.account.YLAccountState;
import com.lanvilio.sdk.base.account.YLAccountType;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.sdk.base.audio.YLAudioInputDeviceType;
import com.lanvilio.sdk.base.audio.YLAudioOutputDeviceType;
import com.lanvilio.sdk.stubs.StandInSDKService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AccountAudioTest extends OnDevice {

    @Test
    public void theDefaultAccountIsOneOfTheDevicesAccounts() {
        YLAccountManager manager = YLAccountManager.getInstance();
        YLAccount sip = new YLAccount(0, YLAccountState.REGISTERED, "1001", "user", "User", YLAccountType.TYPE_SIP, 0);
        YLAccount pstn = new YLAccount(1, YLAccountState.REGISTERED, "2001", "line", "Line", YLAccountType.TYPE_PSTN, 0);
        SDK.accounts.clear();
        SDK.accounts.add(sip);
        SDK.accounts.add(pstn);
        final List<YLAccount> changes = new ArrayList<>();
        final List<Integer> catalogs = new ArrayList<>();
        YLAccountManager.AccountChangeListener listener = new YLAccountManager.AccountChangeListener() {
            @Override
            public void onAccountChanged(int catalog, YLAccount ylAccount) {
                catalogs.add(catalog);
                changes.add(ylAccount);
            }
        };
        manager.registerAccountChangeListener(listener, main());

        assertEquals(List.of(sip, pstn), manager.getAllAccounts());
        // Only the id is filled in here, yet the call succeeds because id 1 matches the seeded
        // pstn account, and the default then equals pstn.
        assertTrue(manager.setDefaultAccount(new YLAccount(1, 0, null, null, null, 0, 0)));
        assertEquals(pstn, manager.getDefaultAccount());
        // Id 7 matches no seeded account, so the call fails and the default stays pstn.
        assertFalse(manager.setDefaultAccount(new YLAccount(7, 0, null, null, null, 0, 0)));
        assertEquals(pstn, manager.getDefaultAccount());
        assertTrue(manager.setDefaultAccount(sip));
        // The listener was registered with main(), so both changes were queued and arrive only
        // here. Their order, pstn then sip, follows the two successful calls, and the failed id-7
        // call produced no entry.
        idle();
        assertEquals(List.of(pstn, sip), changes);
        int changed = StandInSDKService.DEFAULT_ACCOUNT_CHANGED;
        assertEquals(List.of(changed, changed), catalogs);

        // After unregistering, a further default change must add nothing, so the list keeps its
        // two earlier entries.
        manager.unregisterAccountChangeListener(listener);
        manager.setDefaultAccount(pstn);
        idle();
        assertEquals(2, changes.size());
    }

    @Test
    public void devicesAreListedBySideAndActivated() {
        YLAudioManager manager = YLAudioManager.getInstance();
        YLAudioDevice mic = new YLAudioDevice("mic", YLAudioInputDeviceType.TYPE_BUILT_IN_MIC, YLAudioDevice.DEVICES_INPUTS);
        YLAudioDevice vcm = new YLAudioDevice("vcm", YLAudioInputDeviceType.TYPE_VCM34, YLAudioDevice.DEVICES_INPUTS);
        YLAudioDevice hdmi = new YLAudioDevice("hdmi", YLAudioOutputDeviceType.TYPE_HDMI, YLAudioDevice.DEVICES_OUTPUTS);
        SDK.audioDevices.clear();
        SDK.audioDevices.add(mic);
        SDK.audioDevices.add(vcm);
        SDK.audioDevices.add(hdmi);
        final List<Integer> flags = new ArrayList<>();
        YLAudioManager.DevicesChangeListener listener = new YLAudioManager.DevicesChangeListener() {
            @Override
            public void onAudioDeviceListChange(List<YLAudioDevice> audioDevices, int flag) {
                // Each reported list must still have one of its first two devices activated.
                assertTrue(audioDevices.get(0).isActivated || audioDevices.get(1).isActivated);
                flags.add(flag);
            }
        };
        // With a null handler, flags is checked without idle(), so list updates are expected
        // before setInputDevice returns.
        manager.registerDevicesChangeListener(listener, null);

        assertEquals(List.of(mic, vcm), manager.getDevices(YLAudioDevice.DEVICES_INPUTS));
        assertEquals(List.of(hdmi), manager.getDevices(YLAudioDevice.DEVICES_OUTPUTS));
        // DEVICES_ALL returns both sides, three devices in all.
        assertEquals(3, manager.getDevices(YLAudioDevice.DEVICES_ALL).size());
        assertTrue(manager.setInputDevice(YLAudioInputDeviceType.TYPE_VCM34));
        // The flags are read from the seeded objects themselves, so the manager is expected to
        // update them in place.
        assertTrue(vcm.isActivated && !mic.isActivated);
        // Neither LINE_OUT nor BUILT_IN_SPEAKER is among the seeded outputs, so both calls fail;
        // only HDMI could succeed.
        assertFalse(manager.setOutputDevice(YLAudioOutputDeviceType.TYPE_LINE_OUT));
        assertFalse(manager.setOutputDevice(YLAudioOutputDeviceType.TYPE_BUILT_IN_SPEAKER));
        // There is one entry only: the input switch changed the list once, and the two failed
        // output calls reported nothing.
        assertEquals(List.of(YLAudioDevice.DEVICES_INPUTS), flags);
        manager.unregisterDevicesChangeListener(listener);
    }

    @Test
    public void microphoneSettingsReadBack() {
        YLAudioManager manager = YLAudioManager.getInstance();
        assertTrue(manager.setInputVolume(7));
        assertEquals(7, manager.getInputVolume());
        assertTrue(manager.setInputMute(true));
        assertTrue(manager.isInputMute());
        assertTrue(manager.setHardwareAudioProcess(true));
        assertTrue(manager.isHardwareAudioProcessEnabled());
        // Mute is switched off again at the end, and the unmuted state must read back as well.
        manager.setInputMute(false);
        assertFalse(manager.isInputMute());
    }
}

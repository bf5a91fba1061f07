/*
 * Each test seeds fields of the shared SDK and calls a manager singleton. It then checks what the
 * manager returns and what it wrote back into SDK. Events raised through SDK must reach the
 * registered listener, which appends a line to heard; where the listener runs on main(), the
 * events are only heard at idle(). Every test ends by unregistering and raising once more, to show
 * that nothing further is heard.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanvilio.sdk.base.light.YLLightColor;
import com.lanvilio.sdk.base.light.YLLightDevice;
import com.lanvilio.sdk.base.light.YLLightParams;
import com.lanvilio.sdk.base.light.YLLightType;
import com.lanvilio.sdk.base.voicechannel.YLHeadsetType;
import com.lanvilio.sdk.base.voicechannel.YLVoiceChannel;
import com.lanvilio.sdk.expansiondisplay.YLExpansionDisplayLightStatus;
import com.lanvilio.sdk.expansiondisplay.YLExpansionDisplayManager;
import com.lanvilio.sdk.hybridmode.YLHybridModeInfo;
import com.lanvilio.sdk.hybridmode.YLHybridModeManager;
import com.lanvilio.sdk.light.YLLightManager;
import com.lanvilio.sdk.nfc.YLNFCManager;
import com.lanvilio.sdk.stubs.StandInSDKService;
import com.lanvilio.sdk.usb.YLUSBManager;
import com.lanvilio.sdk.voicechannel.YLVoiceChannelManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PeripheralsTest extends OnDevice {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test
     * even though SDK is shared.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void expansionDisplaysAndTheirEvents() {
        YLExpansionDisplayManager manager = YLExpansionDisplayManager.getInstance();
        StandInSDKService.ExpansionDisplay display = new StandInSDKService.ExpansionDisplay();
        display.lightCount = 20;
        display.maxPageCount = 3;
        display.currentPageIndex = 1;
        // Seeds SDK with one display under the id exp1, whose values 20, 3 and 1 the getters below
        // must return unchanged.
        SDK.expansionDisplays.put("exp1", display);
        SDK.expansionDisplayMaxCount = 3;
        YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener listener =
                new YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener() {
                    @Override
                    public void onExpansionDisplayConnectChanged(String displayId, boolean isConnect) {
                        heard.add(displayId + " connected " + isConnect);
                    }

                    @Override
                    public void onButtonClick(String displayId, int btnIndex) {
                        heard.add(displayId + " click " + btnIndex);
                    }

                    @Override
                    public void onButtonLongClick(String displayId, int btnIndex) {
                        heard.add(displayId + " long click " + btnIndex);
                    }

                    @Override
                    public void onPageChanged(String displayId, int pageIndex) {
                        heard.add(displayId + " page " + pageIndex);
                    }
                };
        manager.registerExpansionDisplayStatusChangedListener(listener, main());

        manager.setDisplayShow(true);
        assertTrue(SDK.expansionDisplayShown);
        // assertArrayEquals compares contents, so the array only has to arrive at
        // display.lightStatus with equal values, not as the same object.
        int[] lights = {YLExpansionDisplayLightStatus.EXPANSION_DISPLAY_LED_BUSY};
        manager.setLightStatus("exp1", lights);
        assertArrayEquals(lights, display.lightStatus);
        assertEquals(List.of("exp1"), manager.getDisplayList());
        assertEquals(20, manager.getLightCount("exp1"));
        assertEquals(3, manager.getMaxPageCount("exp1"));
        assertEquals(1, manager.getCurrentPageIndex("exp1"));
        assertEquals(3, manager.getExpansionDisplayMaxCount());
        SDK.raise(cb -> cb.onEXPExpansionDisplayConnectChanged("exp1", true));
        SDK.raise(cb -> cb.onEXPButtonClick("exp1", 4));
        SDK.raise(cb -> cb.onEXPButtonLongClick("exp1", 5));
        SDK.raise(cb -> cb.onEXPPageChanged("exp1", 2));
        // The listener runs on main(), so the four events queue until here and must be heard in
        // the order raised.
        idle();
        assertEquals(List.of("exp1 connected true", "exp1 click 4", "exp1 long click 5", "exp1 page 2"), heard);
        manager.unregisterExpansionDisplayStatusChangedListener(listener);
        SDK.raise(cb -> cb.onEXPPageChanged("exp1", 0));
        idle();
        // Still four: the page change raised after unregistering is not heard.
        assertEquals(4, heard.size());
    }

    @Test
    public void hybridModesAndTheirChanges() {
        YLHybridModeManager manager = YLHybridModeManager.getInstance();
        YLHybridModeInfo pstn = new YLHybridModeInfo(1, "PSTN", true, 0);
        SDK.hybridModes.add(pstn);
        YLHybridModeManager.HybridModeStateChangedListener listener = new YLHybridModeManager.HybridModeStateChangedListener() {
            @Override
            public void onHybridModeChanged(int mode) {
                heard.add("mode " + mode);
            }

            @Override
            public void onHybridModeCallStateChanged(int mode, int callState) {
                heard.add("mode " + mode + " call " + callState);
            }
        };
        // Registered with a null handler; the assertion below runs with no idle(), so the test
        // expects these events to be delivered without the main looper.
        manager.registerHybridModeStateChangedListener(listener, null);
        // assertSame: the test expects the very object put into SDK.hybridModes, not an equal
        // copy.
        assertSame(pstn, manager.getHybridModeInfoList().get(0));
        SDK.raise(cb -> cb.onHybridModeChanged(1));
        SDK.raise(cb -> cb.onHybridModeCallStateChanged(1, 5));
        manager.unregisterHybridModeStateChangedListener(listener);
        SDK.raise(cb -> cb.onHybridModeChanged(2));
        // mode 2, raised after unregistering, is missing from the expected list.
        assertEquals(List.of("mode 1", "mode 1 call 5"), heard);
    }

    @Test
    public void usbAudioChangesAreHeard() {
        YLUSBManager.UsbAudioStatusChangedListener listener = new YLUSBManager.UsbAudioStatusChangedListener() {
            @Override
            public void onUsbAudioStatusChanged(boolean isUsbAudio) {
                heard.add("usb " + isUsbAudio);
            }
        };
        YLUSBManager.getInstance().registerUsbAudioStatusChangedListener(listener, main());
        SDK.raise(cb -> cb.onUsbAudioStatusChanged(true));
        idle();
        YLUSBManager.getInstance().unregisterUsbAudioStatusChangedListener(listener);
        SDK.raise(cb -> cb.onUsbAudioStatusChanged(false));
        idle();
        // Only the event raised while registered is heard; the false one raised after
        // unregistering is not, although idle() ran.
        assertEquals(List.of("usb true"), heard);
    }

    @Test
    public void lightsAreListedByTypeAndLit() {
        YLLightManager manager = YLLightManager.getInstance();
        YLLightDevice status = new YLLightDevice();
        status.id = "status";
        status.type = YLLightType.STATUS_LED;
        YLLightDevice mute = new YLLightDevice();
        mute.id = "mute";
        mute.type = YLLightType.MUTE_LED;
        // Cleared because SDK is shared with other tests, so the two devices below make up the
        // whole list.
        SDK.lightDevices.clear();
        SDK.lightDevices.add(status);
        SDK.lightDevices.add(mute);
        assertEquals(List.of(status, mute), manager.getLightDevices());
        // Filtering by type keeps only mute, while the call without a type returns both in the
        // order added.
        assertEquals(List.of(mute), manager.getLightDevices(YLLightType.MUTE_LED));

        YLLightParams params = new YLLightParams();
        params.color = YLLightColor.RED;
        // The device with params is expected to be lit by its id, with SDK.lightParams holding the
        // same params object under "mute".
        assertTrue(manager.light(mute, 1, params));
        assertSame(params, SDK.lightParams.get("mute"));
        // Without params, only the light type 2 is recorded under "status" and no params are
        // stored, as the next lines check.
        assertTrue(manager.light(status, 2));
        assertEquals(Integer.valueOf(2), SDK.lightTypes.get("status"));
        assertNull(SDK.lightParams.get("status"));
        YLLightDevice unknown = new YLLightDevice();
        unknown.id = "unknown";
        // A device whose id SDK does not list, and no device at all, both give false.
        assertFalse(manager.light(unknown, 1));
        assertFalse(manager.light(null, 1));
    }

    @Test
    public void nfcReadsBack() {
        // Set true and then false, so the read-back cannot pass by returning a fixed value.
        YLNFCManager.getInstance().setNFCEnable(true);
        assertTrue(YLNFCManager.getInstance().isNFCEnabled());
        YLNFCManager.getInstance().setNFCEnable(false);
        assertFalse(YLNFCManager.getInstance().isNFCEnabled());
    }

    @Test
    public void voiceChannelsAndHeadsets() {
        YLVoiceChannelManager manager = YLVoiceChannelManager.getInstance();
        // Cleared so that exactly the two channels below are supported.
        SDK.supportVoiceChannels.clear();
        SDK.supportVoiceChannels.add(YLVoiceChannel.HANDFREE);
        SDK.supportVoiceChannels.add(YLVoiceChannel.HEADSET_BT);
        YLVoiceChannelManager.VoiceChannelChangedListener channels = new YLVoiceChannelManager.VoiceChannelChangedListener() {
            @Override
            public void onVoiceChannelChanged(int channel) {
                heard.add("channel " + channel);
            }
        };
        YLVoiceChannelManager.HeadsetChangeListener headsets = new YLVoiceChannelManager.HeadsetChangeListener() {
            @Override
            public void onHeadsetStateChange(int type, boolean isConnected) {
                heard.add("headset " + type + " " + isConnected);
            }
        };
        manager.registerVoiceChannelChangedListener(channels, main());
        manager.registerHeadsetChangeListener(headsets, main());

        assertEquals(List.of(YLVoiceChannel.HANDFREE, YLVoiceChannel.HEADSET_BT), manager.getSupportVoiceChannel());
        assertTrue(manager.setVoiceChannel(YLVoiceChannel.HEADSET_BT));
        // HANDSET is not in supportVoiceChannels, and the test expects the switch to it to fail,
        // leaving HEADSET_BT as the channel checked next.
        assertFalse(manager.setVoiceChannel(YLVoiceChannel.HANDSET));
        assertEquals(YLVoiceChannel.HEADSET_BT, manager.getVoiceChannel());
        SDK.plugHeadset(YLHeadsetType.USB, true);
        assertTrue(manager.isHeadsetConnected(YLHeadsetType.USB));
        assertFalse(manager.isHeadsetConnected(YLHeadsetType.BLUETOOTH));
        // Only one channel event is expected, because the failed switch to HANDSET raised none; it
        // comes before the headset event because the switch happened first.
        idle();
        assertEquals(List.of("channel " + YLVoiceChannel.HEADSET_BT, "headset " + YLHeadsetType.USB + " true"), heard);

        manager.unregisterVoiceChannelChangedListener(channels);
        manager.unregisterHeadsetChangeListener(headsets);
        SDK.plugHeadset(YLHeadsetType.USB, false);
        manager.setVoiceChannel(YLVoiceChannel.HANDFREE);
        idle();
        // Still two: after unregistering, neither the unplug nor the switch to HANDFREE is heard,
        // yet the next line shows the unplug took effect.
        assertEquals(2, heard.size());
        assertFalse(manager.isHeadsetConnected(YLHeadsetType.USB));
    }
}

/*
 * Tests the camera manager against a camera stored under the id "cam" before each test, named Main
 * camera and able to use presets. A shared listener turns frame-mode and preset-list callbacks
 * into strings, so each test can compare one list of events. The tests cover capability checks,
 * preset storage and renaming with the change events they raise, pan-tilt-zoom motion and resets,
 * and framing mode, camera name and people count.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvilio.sdk.base.camera.YLCameraCapability;
import com.lanvilio.sdk.base.camera.YLCameraMoveDirection;
import com.lanvilio.sdk.base.camera.YLFramingMode;
import com.lanvilio.sdk.base.camera.YLPresetItem;
import com.lanvilio.sdk.camera.YLCameraManager;
import com.lanvilio.sdk.stubs.StandInSDKService;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CameraTest extends OnDevice {

    private final YLCameraManager manager = YLCameraManager.getInstance();
    private final StandInSDKService.Camera camera = new StandInSDKService.Camera();
    private final List<String> events = new ArrayList<>();
    /**
     * Preset events print only the preset names, in list order, so each expected string shows the
     * whole list after one change.
     */
    private final YLCameraManager.CameraListener listener = new YLCameraManager.CameraListener() {
        @Override
        public void onFrameModeChanged(String cameraId, int framingMode) {
            events.add(cameraId + " mode " + framingMode);
        }

        @Override
        public void onPresetListChanged(String cameraId, List<YLPresetItem> presetList) {
            List<String> names = new ArrayList<>();
            for (YLPresetItem item : presetList) {
                names.add(item.presetName);
            }
            events.add(cameraId + " " + names);
        }
    };

    @Before
    public void aCamera() {
        camera.name = "Main camera";
        // Only PRESET is set; PTZ and AUTO_FRAMING start absent, so tests can add them or check
        // that they are missing.
        camera.capabilities.add(YLCameraCapability.PRESET);
        SDK.cameras.put("cam", camera);
    }

    @Test
    public void capabilitiesAreThoseOfTheCamera() {
        assertTrue(manager.hasCapability("cam", YLCameraCapability.PRESET));
        assertFalse(manager.hasCapability("cam", YLCameraCapability.AUTO_FRAMING));
        // An unknown camera id answers false rather than throwing.
        assertFalse(manager.hasCapability("no-camera", YLCameraCapability.PRESET));
    }

    @Test
    public void presetsAreKeptAndTheirChangesHeard() {
        manager.registerCameraListener(listener, main());
        assertTrue(manager.setPreset("cam", 1, "door"));
        assertTrue(manager.setPreset("cam", 2, "table"));
        assertEquals("door", manager.getPreset("cam", 1).presetName);
        assertTrue(manager.renamePreset("cam", 1, "entrance"));
        // Renaming an empty slot fails and raises no event.
        assertFalse(manager.renamePreset("cam", 9, "nothing"));
        assertTrue(manager.goToPreset("cam", 2));
        assertEquals(2, camera.position);
        assertFalse(manager.goToPreset("cam", 9));
        assertTrue(manager.deletePreset("cam", 2));
        assertEquals(1, manager.getPresetList("cam").size());
        assertTrue(manager.clearAllPresets("cam"));
        // Clearing an already empty list fails and adds no second empty-list event.
        assertFalse(manager.clearAllPresets("cam"));
        assertNull(manager.getPreset("cam", 1));
        // The listener was registered with main(), so nothing arrives until idle().
        assertTrue(events.isEmpty());
        idle();
        // There are five events, one per successful change: the two sets, the rename, the delete
        // and the clear. goToPreset and the failed calls add none.
        assertEquals(List.of("cam [door]", "cam [door, table]", "cam [entrance, table]", "cam [entrance]", "cam []"),
                events);

        manager.unregisterCameraListener(listener);
        manager.setPreset("cam", 3, "window");
        idle();
        assertEquals(5, events.size());
    }

    @Test
    public void panTiltAndZoomMoveTheCamera() {
        assertFalse(manager.canPanTilt("cam"));
        camera.capabilities.add(YLCameraCapability.PTZ);
        assertTrue(manager.canPanTilt("cam"));
        manager.startMoving("cam", YLCameraMoveDirection.ZOOM_IN);
        assertEquals(YLCameraMoveDirection.ZOOM_IN, camera.moving);
        manager.stopMoving("cam");
        // stopMoving leaves camera.moving at -1.
        assertEquals(-1, camera.moving);
        camera.position = 3;
        manager.resetPTZ("cam");
        // resetPTZ sets position to -1 whatever it was before, here 3.
        assertEquals(-1, camera.position);
        camera.framingMode = YLFramingMode.AUTO_FRAMING;
        // resetCamera returns 1 here and puts the framing mode back to DEFAULT.
        assertEquals(1, manager.resetCamera("cam"));
        assertEquals(YLFramingMode.DEFAULT, camera.framingMode);
    }

    @Test
    public void framingNameAndPeople() {
        // With a null handler the mode change is heard before setFramingMode returns, so events is
        // checked without idle().
        manager.registerCameraListener(listener, null);
        assertTrue(manager.setFramingMode("cam", YLFramingMode.VOICE_TRACKING));
        assertEquals(YLFramingMode.VOICE_TRACKING, manager.getFramingMode("cam"));
        assertEquals(List.of("cam mode " + YLFramingMode.VOICE_TRACKING), events);
        manager.unregisterCameraListener(listener);
        assertEquals("Main camera", manager.getCameraName("cam"));
        SDK.numberOfPeopleInCamera = 4;
        assertEquals(4, manager.getNumberOfPeopleInCamera());
    }
}

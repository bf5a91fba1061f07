/*
 * Checks that YLRoomStatusManager reads room values from the sensor readings SDK holds and passes
 * changed readings to listeners on their handler.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.sdk.base.room.YLRoomCapability;
import com.lanvilio.sdk.base.room.YLRoomStatusListener;
import com.lanvilio.sdk.base.sensor.YLSensorCapability;
import com.lanvilio.sdk.room.YLRoomStatusManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RoomStatusTest extends OnDevice {

    private final YLRoomStatusManager manager = YLRoomStatusManager.getInstance();

    @Test
    public void readingsAreTheSensorsAndInvalidWithoutOne() {
        SDK.sensorValues.clear();
        SDK.updateSensor(YLSensorCapability.TEMPERATURE, new float[]{21.5f});
        SDK.updateSensor(YLSensorCapability.HUMIDITY, new float[]{40f});
        SDK.updateSensor(YLSensorCapability.AMBIENT_LIGHT, new float[]{300f});
        // A delta of 0 asks for exact float equality.
        assertEquals(21.5f, manager.getTemperature(), 0);
        assertEquals(40f, manager.getHumidity(), 0);
        assertEquals(300f, manager.getAmbientLight(), 0);
        // No occupancy reading has been set, so the invalid value comes back; an empty reading on
        // the next lines gives it too.
        assertEquals(YLRoomStatusManager.INVALID_ROOM_STATUS_VALUE, manager.getOccupancyState(), 0);
        SDK.updateSensor(YLSensorCapability.OCCUPANCY, new float[0]);
        assertEquals(YLRoomStatusManager.INVALID_ROOM_STATUS_VALUE, manager.getOccupancyState(), 0);
        SDK.updateSensor(YLSensorCapability.OCCUPANCY, new float[]{1f});
        assertEquals(1f, manager.getOccupancyState(), 0);
    }

    @Test
    public void listenersHearEveryChangedReadingUntilRemoved() {
        final List<String> heard = new ArrayList<>();
        YLRoomStatusListener listener = new YLRoomStatusListener() {
            @Override
            public void onStatusChanged(String capability, float value) {
                heard.add(capability + "=" + value);
            }
        };
        manager.addListener(listener, main());
        // Only the first of the two values, 22.0, is expected to reach the listener.
        SDK.updateSensor(YLSensorCapability.TEMPERATURE, new float[]{22f, 23f});
        SDK.updateSensor(YLSensorCapability.OCCUPANCY, new float[0]);
        // Nothing yet: the listener runs on main(), so the changes wait for idle().
        assertTrue(heard.isEmpty());
        idle();
        // Listeners get YLRoomCapability names although readings are set under YLSensorCapability
        // keys, and the empty occupancy reading arrives as -1.0.
        assertEquals(List.of(YLRoomCapability.TEMPERATURE + "=22.0", YLRoomCapability.OCCUPANCY + "=-1.0"), heard);

        manager.removeListener(listener);
        SDK.updateSensor(YLSensorCapability.HUMIDITY, new float[]{50f});
        idle();
        // Still two: the humidity change after removeListener is not heard.
        assertEquals(2, heard.size());
    }
}

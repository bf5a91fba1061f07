/*
 * Maps one sensor capability flag to its room capability string key.
 */
package com.lanvilio.sdk.base.utils;

import com.lanvilio.sdk.base.room.YLRoomCapability;
import com.lanvilio.sdk.base.sensor.YLSensorCapability;

public final class RoomUtils {
    /**
     * Private constructor: the class only offers static helpers.
     */
    private RoomUtils() {
    }

    public static String getRoomCapability(int sensorCapability) {
        String capability = "";
        // Only exact single-bit values match. A combined mask such as 3 (OCCUPANCY plus
        // TEMPERATURE) falls to default and returns the empty string.
        switch (sensorCapability) {
            case YLSensorCapability.AMBIENT_LIGHT:
                capability = YLRoomCapability.AMBIENT_LIGHT;
                break;
            case YLSensorCapability.HUMIDITY:
                capability = YLRoomCapability.HUMIDITY;
                break;
            case YLSensorCapability.OCCUPANCY:
                capability = YLRoomCapability.OCCUPANCY;
                break;
            case YLSensorCapability.TEMPERATURE:
                capability = YLRoomCapability.TEMPERATURE;
                break;
            default:
                break;

        }
        return capability;
    }

}

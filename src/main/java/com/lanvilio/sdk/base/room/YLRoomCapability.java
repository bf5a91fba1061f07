package com.lanvilio.sdk.base.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取各类传感器支持状态的 Key 值
 */
@SuppressWarnings("WeakerAccess")
@Retention(RetentionPolicy.SOURCE)
public @interface YLRoomCapability {
    /**
     * Get PIR capability from support map. If true, device supports PIR sensor,
     * otherwise device does not support.
     */
    String OCCUPANCY = "room.occupancy";

    /**
     * Get temperature capability from support map. If true, device supports
     * temperature sensor, otherwise device does not support.
     */
    String TEMPERATURE = "room.temperature";

    /**
     * Get humidity capability from support map. If true, device supports humidity
     * sensor, otherwise device does not support.
     */
    String HUMIDITY = "room.humidity";

    /**
     * Get light capability from support map. If true, device supports light
     * sensor, otherwise device does not support.
     */
    String AMBIENT_LIGHT = "room.ambient_light";
}

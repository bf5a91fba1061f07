/*
 * Sensor type flags as single bits, 1, 2, 4 and 8, so several can be combined in one mask.
 */
package com.lanvilio.sdk.base.sensor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 传感器类型
 */
@SuppressWarnings("WeakerAccess")
@Retention(RetentionPolicy.SOURCE)
public @interface YLSensorCapability {

    int OCCUPANCY = 1;
    int TEMPERATURE = 1 << 1;
    int HUMIDITY = 1 << 2;
    int AMBIENT_LIGHT = 1 << 3;
}

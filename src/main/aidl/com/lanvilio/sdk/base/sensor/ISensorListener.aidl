package com.lanvilio.sdk.base.sensor;

/**
 * Receives the readings of the device's sensors (YLSensorCapability types).
 */
interface ISensorListener {
    void onValuesChanged(String deviceId, int capability, in float[] values);

    void onStateChanged(String deviceId, int capability, int state);
}

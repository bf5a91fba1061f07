/*
 * Holds the broadcast intent action strings for device pairing state, audio device list, sensor
 * event and display state changes.
 */
package com.lanvilio.sdk.base;

public class SDKIntents {

    public static final String ACTION_DEVICE_PAIRING_STATE_CHANGED = "com.lanvilio.sdk.intent.action.DEVICE_PAIRING_STATE_CHANGED";
    public static final String ACTION_AUDIO_DEVICES_CHANGED = "com.lanvilio.sdk.intent.action.ACTION_AUDIO_DEVICES_CHANGED";
    public static final String ACTION_SENSOR_EVENT_CHANGED = "com.lanvilio.sdk.intent.action.ACTION_SENSOR_EVENT_CHANGED";
    public static final String ACTION_DISPLAY_STATE_CHANGED = "com.lanvilio.sdk.intent.action.ACTION_DISPLAY_STATE_CHANGED";
}

/*
 * Integer codes for an expansion display LED state; setLightStatus points to these for its int
 * array, with -1 meaning unknown.
 */
package com.lanvilio.sdk.expansiondisplay;

/**
 * 扩展屏 led 灯的状态
 */
public class YLExpansionDisplayLightStatus {
    public static final int EXPANSION_DISPLAY_LED_UNKNOWN = -1;        // 未知.
    public static final int EXPANSION_DISPLAY_LED_AVAILABLE = 0;       // 空闲.
    public static final int EXPANSION_DISPLAY_LED_BUSY = 1;            // 忙碌.
    public static final int EXPANSION_DISPLAY_LED_AWAY = 2;            // 离开.
    public static final int EXPANSION_DISPLAY_LED_INCOMING_CALL = 3;   // 来电.
}

/*
 * Source-retained int constants for indicator light kinds; NONE (-1) marks a light the device
 * lacks, and real types run from 1 to 6.
 */
package com.lanvilio.sdk.base.light;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义设备上所有可用的指示灯类型
 */

@SuppressWarnings("unused")
@Retention(RetentionPolicy.SOURCE)
public @interface YLLightType {
    int NONE = -1;
    int STATUS_LED = 1;
    int POWER_LED = 2;
    int HEADSET_LED = 3;
    int MUTE_LED = 4;
    int HANDFREE_LED = 5;
    int MESSAGE_LED = 6;
}

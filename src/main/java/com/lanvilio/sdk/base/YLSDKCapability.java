/*
 * Capability names as string constants, held in an annotation type kept only in source, so it
 * leaves no runtime trace and acts as a marker listing the allowed values for a capability string.
 */
package com.lanvilio.sdk.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLSDKCapability {
    String SDK = "sdk";

    //音频
    String AUDIO = "audio";

    //摄像头
    String CAMERA = "camera";

    //指示灯
    String LIGHT = "light";

    //呼叫
    String CALL = "call";

    //三方呼叫
    String VOICE_CHANNEL = "voice_channel";

    //账号
    String ACCOUNT = "account";

    //轻Bar 设备状态
    String ROOM_STATUS = "room_status";

    String NFC = "nfc";

    //PSTN 话机(初始为软电话)
    String HYBRID_MODE = "hybrid_mode";

    //扩展屏，分屏
    String EXPANSION_DISPLAY = "expansion_display";

    //配置信息
    String CONFIG = "config";
}

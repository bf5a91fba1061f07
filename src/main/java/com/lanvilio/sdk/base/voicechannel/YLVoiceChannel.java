/*
 * Source-retained int constants for audio routes. NONE (-1) means no channel, and 0 to 9 cover the
 * handset, speaker, headset and their Bluetooth, USB and group-microphone variants.
 */
package com.lanvilio.sdk.base.voicechannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义媒体和沟通的 voice channel
 */
@Retention(RetentionPolicy.SOURCE)
public @interface YLVoiceChannel {
    /**
     * NONE lies outside the 0 to 9 range used by real channels.
     */
    int NONE = -1;

    /**
     * 听筒
     */
    int HANDSET = 0;

    /**
     * 扬声器，又叫免提
     */
    int HANDFREE = 1;

    /**
     * 头戴
     */
    int HEADSET = 2;

    /**
     * 外接声场麦克风
     */
    int GROUP = 3;

    /**
     * 蓝牙耳机
     */
    int HEADSET_BT = 4;

    /**
     * USB耳机
     */
    int HEADSET_USB = 5;

    /**
     * 使用外接声场麦克风的头戴
     */
    int HEADSET_GROUP = 6;

    /**
     * 蓝牙听筒
     */
    int HANDSET_BT = 7;

    /**
     * 使用外接声场麦克风的蓝牙听筒
     */
    int HANDSET_GROUP_BT = 8;

    /**
     * 使用外接声场麦克风的蓝牙耳机
     */
    int HEADSET_GROUP_BT = 9;

}

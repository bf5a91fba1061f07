package com.lanvilio.sdk.base.audio;

/**
 * Numbers overlap with YLAudioOutputDeviceType: 2 is a wireless microphone here but HDMI as
 * output. Read a type together with the device's flag.
 */
public @interface YLAudioInputDeviceType {

    /**
     * 自动
     */
    int TYPE_AUTO = 0;

    /**
     * VCP 输入
     */
    int TYPE_VCP = 1;

    /**
     * 无线麦克风输入
     */
    int TYPE_WIRELESS_MICROPHONE = 2;

    /**
     * 蓝牙麦克风输入
     */
    int TYPE_BLUETOOTH_MICROPHONE = 3;

    /**
     * 内置麦克
     */
    int TYPE_BUILT_IN_MIC = 4;

    /**
     * 无源麦克设备
     */
    int TYPE_LINE_IN = 5;

    /**
     * USB无源麦克
     */
    int TYPE_USB_LINE_IN = 6;

    /**
     * VCM34 USB输入
     */
    int TYPE_VCM34 = 7;

    /**
     * VCM38 USB输入
     */
    int TYPE_VCM38 = 8;

    /**
     * Android 蓝牙耳机输入
     */
    int TYPE_BT_HEADSET = 9;

    /**
     * VCM36W 输入
     */
    int TYPE_VCM36W = 10;
}

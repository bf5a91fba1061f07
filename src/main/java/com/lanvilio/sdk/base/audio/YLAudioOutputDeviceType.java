package com.lanvilio.sdk.base.audio;

/**
 * Numbers overlap with YLAudioInputDeviceType: 3 is line out here but a Bluetooth microphone as
 * input. Read a type together with the flag.
 */
public @interface YLAudioOutputDeviceType {

    /**
     * 自动
     */
    int TYPE_AUTO = 0;

    /**
     * VCP 输出
     */
    int TYPE_VCP = 1;

    /**
     * HDMI输出
     */
    int TYPE_HDMI = 2;

    /**
     * 扬声器输出
     */
    int TYPE_LINE_OUT = 3;

    /**
     * USB扬声器输出
     */
    int TYPE_USB_LINE_OUT = 4;

    /**
     * VCP 和 Line Out 同时输出
     */
    int TYPE_VCP_AND_LINE_OUT = 5;

    /**
     * Android HDMI 和 Line Out 同时输出
     */
    int TYPE_HDMI_AND_LINE_OUTPUT = 6;

    /**
     * 内置扬声器
     */
    int TYPE_BUILT_IN_SPEAKER = 7;

    /**
     * Android 蓝牙耳机输出
     */
    int TYPE_BT_HEADSET = 8;
}

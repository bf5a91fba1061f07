/*
 * Source-retained int constants for headset kinds: DEFAULT 0, BLUETOOTH 1, USB 2.
 */
package com.lanvilio.sdk.base.voicechannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 耳机类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface YLHeadsetType {

    int DEFAULT = 0;

    int BLUETOOTH = 1;

    int USB = 2;
}

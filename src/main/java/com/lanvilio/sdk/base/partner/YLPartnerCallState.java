/*
 * Source-retained int constants for a partner device's call state, numbered 0 to 6 from CALLING to
 * DIAL_DISPLAY_WITH_NUMBERS.
 */
package com.lanvilio.sdk.base.partner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 伙伴设备当前呼叫状态
 */
@SuppressWarnings("WeakerAccess")
@Retention(RetentionPolicy.SOURCE)
public @interface YLPartnerCallState {
    int CALLING = 0;
    int INCOMING = 1;
    int HOLD = 2;
    int IN_CALL = 3;
    int IDLE = 4;
    int DIAL_DISPLAY = 5;
    int DIAL_DISPLAY_WITH_NUMBERS = 6;
}

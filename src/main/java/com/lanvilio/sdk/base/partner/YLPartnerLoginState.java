/*
 * Source-retained int constants for a device login state: LOGGED_OUT is 1 and LOGGED_IN is 2.
 */
package com.lanvilio.sdk.base.partner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录设备状态
 */
@SuppressWarnings("WeakerAccess")
@Retention(RetentionPolicy.SOURCE)
public @interface YLPartnerLoginState {
    int LOGGED_OUT = 1;
    int LOGGED_IN = 2;
}

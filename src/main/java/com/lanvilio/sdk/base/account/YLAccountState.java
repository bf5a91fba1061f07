/*
 * Registration-state codes 0 through 6 for YLAccount.state, existing only as compile-time int
 * constants.
 */
package com.lanvilio.sdk.base.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLAccountState {
    /**
     * 帐号注册中
     */
    int REGISTERING = 0;
    /**
     * 帐号注册成功
     */
    int REGISTERED = 1;
    /**
     * 帐号注销中
     */
    int UNREGISTERING = 2;
    /**
     * 帐号未注册
     */
    int UNREGISTERED = 3;
    /**
     * 帐号注册失败
     */
    int REGISTER_FAIL = 4;
    /**
     * 账号可用
     */
    int ENABLE = 5;
    /**
     * 账号不可用
     */
    int DISABLE = 6;
}

/*
 * Type codes for YLAccount.type: 0 for SIP/VoIP, 1 for PSTN.
 */
package com.lanvilio.sdk.base.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLAccountType {

    /**
     * 账号类型：VoIP 账号
     */
    int TYPE_SIP = 0;
    /**
     * 账号类型：PSTN 账号
     */
    int TYPE_PSTN = 1;
}

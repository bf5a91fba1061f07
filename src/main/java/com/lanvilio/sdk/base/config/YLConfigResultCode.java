/*
 * Int result codes for config calls: 0 reports success, 1 an unchanged value, and the negative
 * values report failures.
 */
package com.lanvilio.sdk.base.config;

public class YLConfigResultCode {

  public static final int CONFIG_RESULT_CODE_SUCCESS = 0;

  public static final int CONFIG_RESULT_CODE_THE_SAME = 1;

  public static final int CONFIG_RESULT_CODE_ILLEGAL_PARAMETER = -2;

  public static final int CONFIG_RESULT_CODE_UNKNOWN = -1;

  public static final int CONFIG_RESULT_CODE_NOT_SUPPORT = -3;

  public static final int CONFIG_RESULT_CODE_RESTRICTED_PERMISSION = -4;
}

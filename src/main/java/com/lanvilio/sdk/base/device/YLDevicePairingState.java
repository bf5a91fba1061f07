/*
 * Int codes for pairing state, kept in class files because no @Retention is given.
 */
package com.lanvilio.sdk.base.device;

public @interface YLDevicePairingState {

  /**
   * 未配对状态
   */
  int UNPAIRED = 0;

  /**
   * 配对中状态
   */
  int PAIRING = 1;

  /**
   * 已配对状态
   */
  int PAIRED = 2;
}

/*
 * Int constants tagging a config setting with its level.
 */
package com.lanvilio.sdk.base.config;

public class YLConfigLevel {

  /**
   * 用户配置层级
   */
  public static final int CONFIG_LEVEL_USER = 1;

  /**
   * 服务器配置层级
   */
  public static final int CONFIG_LEVEL_SERVER = 2;
}

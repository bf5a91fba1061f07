/*
 * Source-retained annotation grouping int codes for camera moves: four directions numbered 0 to 3,
 * then zoom in and out as 4 and 5.
 */
package com.lanvilio.sdk.base.camera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLCameraMoveDirection {

  /**
   * 左
   */
  public int LEFT = 0;
  /**
   * 上.
   */
  public int UP = 1;

  /**
   * 右
   */
  public int RIGHT = 2;

  /**
   * 下
   */
  public int DOWN = 3;

  /**
   * 放大
   */
  public int ZOOM_IN = 4;

  /**
   * 缩小
   */
  public int ZOOM_OUT = 5;
}

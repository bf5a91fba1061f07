/*
 * Source-retained int codes for camera framing modes, with 0 as the default.
 */
package com.lanvilio.sdk.base.camera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLFramingMode {

  int DEFAULT = 0;
  int AUTO_FRAMING = 1;
  int VOICE_TRACKING = 2;
}

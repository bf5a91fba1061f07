/*
 * Source-retained annotation holding string keys for camera features; the compiler drops the
 * annotation, while the constants stay usable.
 */
package com.lanvilio.sdk.base.camera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLCameraCapability {

  String AUTO_FRAMING = "camera.auto_framing";
  String PTZ = "camera.ptz";
  String PRESET = "camera.preset";
  String VOICE_TRACKING = "camera.voice_tracking";
  String PEOPLE_COUNT = "camera.people_count";
}

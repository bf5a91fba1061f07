/*
 * Source-retained string keys for device features such as role, keyguard and USB support.
 */
package com.lanvilio.sdk.base.device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLDeviceCapability {

  String ROLE_CONTROLLER = "device.role_controller";
  String ROLE_HOST = "device.role_host";
  String KEYGUARD = "device.keyguard";

  String USB = "device.usb";
}

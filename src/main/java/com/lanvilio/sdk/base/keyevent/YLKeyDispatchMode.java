/*
 * Source-retained int codes for when key events are dispatched: only when idle, or always.
 */
package com.lanvilio.sdk.base.keyevent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLKeyDispatchMode {
  int DISPATCH_ONLY_IDLE = 0;
  int DISPATCH_ALWAYS = 1;
}

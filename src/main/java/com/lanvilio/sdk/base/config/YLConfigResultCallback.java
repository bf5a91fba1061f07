/*
 * Base callback with empty defaults, so subclasses override only the results they need.
 */
package com.lanvilio.sdk.base.config;

import android.os.Bundle;

public abstract class YLConfigResultCallback {

  public void onSuccess(Bundle bundle) {
  }

  public void onFailure(Bundle bundle) {
  }

}

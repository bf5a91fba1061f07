/*
 * Callback base class whose two hooks do nothing unless a subclass overrides them.
 */
package com.lanvilio.sdk.base;

public abstract class YLActionCallback {

    public void onSuccess() {
    }

    public void onFailure(int reason) {
    }
}

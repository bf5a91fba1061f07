package com.lanvilio.sdk.base.keyevent;

/**
 * Receives the device's key events; answers whether one was consumed.
 */
interface IKeyDispatcher {
    boolean dispatchKeyEvent(int keyCode, int action, long eventTime);
}

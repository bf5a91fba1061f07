package com.lanvilio.sdk;

/**
 * The result of an asynchronous action on the device, wrapped for the app by ActionCallbackWrapper.
 */
interface IActionCallback {
    void onSuccess();

    void onFailure(int reason);
}

package com.lanvilio.sdk.base.config;

/**
 * The result of an asynchronous config call, wrapped for the app by ConfigResultCallbackWrapper.
 */
interface IConfigResultCallback {
    void onSuccess(in Bundle bundle);

    void onFailure(in Bundle bundle);
}

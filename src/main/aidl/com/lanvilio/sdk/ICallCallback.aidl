package com.lanvilio.sdk;

import com.lanvilio.sdk.base.call.YLCall;

/**
 * Events of the call service, received by CallCallbackImpl.
 */
interface ICallCallback {
    void onCallListUpdated(in List<YLCall> calls);

    void onRecordSuccess(String path);

    void onRecordFail(int reason);
}

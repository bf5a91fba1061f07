package com.lanvilio.sdk;

import com.lanvilio.sdk.ICallCallback;
import com.lanvilio.sdk.base.call.YLCall;

/**
 * The device's call service, "com.lanvilio.android.CALL_SERVICE".
 */
interface ICallService {
    void registerCallback(ICallCallback callback);

    void unregisterCallback(ICallCallback callback);

    boolean dial(String number);

    boolean dialByAccount(String number, int accountId);

    boolean connect(String number, String name);

    boolean connectByAccount(String number, String name, int accountId);

    List<YLCall> getAllCalls();
}

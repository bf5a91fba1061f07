/*
 * Implements ICallService with no behavior. Callback registration and removal do nothing, and
 * every dial and connect variant returns false. getAllCalls returns null rather than an empty
 * list, so callers must handle null.
 */
package com.lanvilio.sdk.base;

import com.lanvilio.sdk.ICallCallback;
import com.lanvilio.sdk.ICallService;
import com.lanvilio.sdk.base.call.YLCall;

import java.util.List;

/**
 * @see com.lanvilio.sdk.ICallService
 */
public class CallServiceEmptyImpl extends ICallService.Stub {

    @Override
    public void registerCallback(ICallCallback callback) {
    }

    @Override
    public void unregisterCallback(ICallCallback callback) {

    }

    @Override
    public boolean dial(String number) {
        return false;
    }

    @Override
    public boolean dialByAccount(String number, int accountId) {
        return false;
    }

    @Override
    public boolean connect(String number, String name) {
        return false;
    }

    @Override
    public boolean connectByAccount(String number, String name, int accountId) {
        return false;
    }

    @Override
    public List<YLCall> getAllCalls() {
        return null;
    }

}

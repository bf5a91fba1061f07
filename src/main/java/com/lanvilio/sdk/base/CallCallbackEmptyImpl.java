/*
 * Implements ICallCallback with empty methods, so a subclass can override only the call events it
 * needs to forward.
 */
package com.lanvilio.sdk.base;

import com.lanvilio.sdk.ICallCallback;
import com.lanvilio.sdk.base.call.YLCall;

import java.util.List;

/**
 * @see com.lanvilio.sdk.ICallCallback
 */
public class CallCallbackEmptyImpl extends ICallCallback.Stub {

    @Override
    public void onCallListUpdated(List<YLCall> calls) {

    }

    @Override
    public void onRecordSuccess(String path) {

    }

    @Override
    public void onRecordFail(int reason) {

    }
}

/*
 * Holds process-wide helpers for the SDK managers. One is a single Binder token that every manager
 * hands to the service as its callback. The other is an Executor that sends listener calls either
 * onto a given Handler or straight onto the thread that calls execute.
 */
package com.lanvilio.sdk.base.utils;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.concurrent.Executor;

public final class SDKUtil {

    /**
     * The app's token towards the service; one per process, shared by every manager.
     */
    private static final IBinder sICallback = new Binder();

    private SDKUtil() {
    }

    public static IBinder getICallback() {
        return sICallback;
    }

    /**
     * Runs each listener call on the handler's thread, or with a null handler on the thread that
     * delivers the event.
     */
    public static class HandlerExecutor implements Executor {

        private final Handler mHandler;

        public HandlerExecutor(@Nullable Handler handler) {
            mHandler = handler;
        }

        @Override
        public void execute(Runnable command) {
            // A null handler means delivery is synchronous, so the listener has already run when
            // execute returns.
            if (mHandler == null) {
                command.run();
            } else {
                mHandler.post(command);
            }
        }
    }
}

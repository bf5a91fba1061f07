/*
 * Single process-wide receiver that fans call service events out to local listeners. Creating it
 * registers it with the call service, and binderDied registers it again. Each event copies the
 * listener map and keeps the listeners of the matching type: CallListener for call list updates
 * and RecordListener for recording results. It then posts one Runnable per listener to that
 * listener's own Executor.
 */
package com.lanvilio.sdk.base;

import android.os.IBinder;

import com.lanvilio.sdk.ICallService;
import com.lanvilio.sdk.base.call.YLCall;
import com.lanvilio.sdk.call.YLCallManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * @see com.lanvilio.sdk.ICallCallback
 */
public class CallCallbackImpl extends CallCallbackEmptyImpl implements IBinder.DeathRecipient {

    /**
     * Like the manager singletons, getInstance here is synchronized.
     */
    private static CallCallbackImpl sInstance;

    /**
     * Keyed by the listener object itself, so registering the same listener twice keeps one entry
     * with the latest executor; guarded by this instance's lock.
     */
    private final HashMap<Object, Executor> mCallBackMap;
    private final SDKServiceManager mSDKServiceManager;


    private CallCallbackImpl() {
        mCallBackMap = new HashMap<>();
        mSDKServiceManager = SDKServiceManager.getInstance();
        // Called from the constructor, which getInstance runs under the class lock, so
        // registration with the call service happens when the singleton is first created.
        init();
    }

    public static synchronized CallCallbackImpl getInstance() {
        if (null == sInstance) {
            sInstance = new CallCallbackImpl();
        }
        return sInstance;
    }

    public void init() {
        try {
            mSDKServiceManager.getService(SDKServiceName.CALL_SERVICE, ICallService.class).registerCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void registerCallback(Object callback, Executor executor) {
        // A null listener is ignored rather than stored; unregistering null is likewise a no-op.
        if (callback != null) {
            mCallBackMap.put(callback, executor);
        }
    }

    public synchronized void unregisterCallback(Object callback) {
        if (callback != null) {
            mCallBackMap.remove(callback);
        }
    }

    /**
     * Copied under the same lock as registration, so another thread never changes the map mid-copy.
     */
    private synchronized HashMap<Object, Executor> copyCallBackMap() {
        return (HashMap<Object, Executor>) mCallBackMap.clone();
    }

    @Override
    public void onCallListUpdated(final List<YLCall> calls) {
        // Iterating over a copy means registrations or removals made during delivery affect only
        // later events.
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            // Listeners for other event types share this map and are skipped by this type check.
            if (key instanceof YLCallManager.CallListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLCallManager.CallListener) key).onCallListUpdated(calls);
                    }
                });
            }
        }
    }

    @Override
    public void onRecordSuccess(final String path) {

        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            // Both recording outcomes go to RecordListener: this method passes the file path, and
            // onRecordFail below passes the reason code.
            if (key instanceof YLCallManager.RecordListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLCallManager.RecordListener) key).onRecordSuccess(path);
                    }
                });
            }
        }
    }

    @Override
    public void onRecordFail(final int reason) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLCallManager.RecordListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLCallManager.RecordListener) key).onRecordFail(reason);
                    }
                });
            }
        }
    }

    @Override
    public void binderDied() {
        // Repeats the registration that init makes, so events keep reaching listeners after the
        // previous binder died; a failure is only printed.
        try {
            mSDKServiceManager.getService(SDKServiceName.CALL_SERVICE, ICallService.class).registerCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

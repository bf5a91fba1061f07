/*
 * Singleton sensor listener that passes room sensor readings on to registered room status
 * listeners. It registers itself with the SDK service through addSensorListener when created, and
 * again when the binder dies. Listeners are kept in a map from listener to executor, guarded by
 * the instance lock. onValuesChanged works on a cloned map, so callbacks are handed to their
 * executors without holding the lock. Each reading's capability bit becomes a room capability key,
 * and the first value is passed on.
 */
package com.lanvilio.sdk.base.room;

import android.os.IBinder;
import android.util.Log;

import com.lanvilio.sdk.ISDKService;
import com.lanvilio.sdk.base.SDKServiceManager;
import com.lanvilio.sdk.base.SDKServiceName;
import com.lanvilio.sdk.base.sensor.ISensorListener;
import com.lanvilio.sdk.base.utils.RoomUtils;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class RoomStatusListeners extends ISensorListener.Stub implements IBinder.DeathRecipient {

    private static final String TAG = RoomStatusListeners.class.getSimpleName();
    private final HashMap<Object, Executor> mListeners = new HashMap<>();
    private final SDKServiceManager mSDKServiceManager;

    private RoomStatusListeners() {
        mSDKServiceManager = SDKServiceManager.getInstance();
        try {
            // Registration failures, including a missing service, are only printed, and the
            // instance is still created.
            mSDKServiceManager.getService(SDKServiceName.SDK_SERVICE, ISDKService.class).addSensorListener(null, 0, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized void addListener(Object listener, Executor executor) {
        if (listener != null) {
            // A listener registered twice keeps only the latest executor.
            mListeners.put(listener, executor);
            Log.i(TAG, "addListener, current size: " + mListeners.size());
        }
    }

    public synchronized void removeListener(Object listener) {
        if (listener != null) {
            mListeners.remove(listener);
            Log.i(TAG, "removeListener, current size: " + mListeners.size());
        }
    }

    private synchronized HashMap<Object, Executor> copyListeners() {
        // Shallow copy, so listeners added or removed during dispatch do not change the current
        // loop.
        return (HashMap<Object, Executor>) mListeners.clone();
    }

    @Override
    public void onValuesChanged(String deviceId, int capability, float[] values) {
        HashMap<Object, Executor> copyMap = copyListeners();
        for (Object key : copyMap.keySet()) {
            // Keys of any other type stay registered but receive nothing.
            if (key instanceof YLRoomStatusListener) {
                final Executor executor = copyMap.get(key);
                // The value sent is values[0], or -1 when values is null or empty; an unknown
                // capability becomes the empty string.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLRoomStatusListener) key).onStatusChanged(RoomUtils.getRoomCapability(capability),
                                values == null || values.length == 0 ? -1 : values[0]);
                    }
                });
            }
        }
    }

    @Override
    public void onStateChanged(String deviceId, int capability, int state) {
        //do nothing
    }

    @Override
    public void binderDied() {
        try {
            mSDKServiceManager.getService(SDKServiceName.SDK_SERVICE, ISDKService.class).addSensorListener(null, 0, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class SingleInstanceHolder {
        static final RoomStatusListeners INSTANCE = new RoomStatusListeners();

    }

    public static RoomStatusListeners getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }
}

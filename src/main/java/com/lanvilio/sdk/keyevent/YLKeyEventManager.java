/*
 * Routes key events from the service to app listeners. One IKeyDispatcher stub is registered with
 * the service while the listener list is non-empty, and it is unregistered when the list empties.
 * For each event, dispatchKeyEvent offers the event to listeners in order until one consumes it.
 * For ordinary keys, the listener that consumed the down is remembered by key code, so the
 * matching up goes straight to it. The boolean returned to the service says whether any listener
 * took the event.
 */
package com.lanvilio.sdk.keyevent;

import android.util.ArrayMap;
import android.util.Log;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.keyevent.IKeyDispatcher;
import com.lanvilio.sdk.base.keyevent.YLKeyEvent;
import com.lanvilio.sdk.base.keyevent.YLKeyEvent.Callback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class YLKeyEventManager extends BaseManager {
    private final static String TAG = YLKeyEventManager.class.getSimpleName();
    private static YLKeyEventManager sInstance;

    /**
     * Copy-on-write, so dispatch can iterate while register or unregister changes the list.
     */
    private List<Callback> mKeyListeners;
    /**
     * Maps a key code to the listener that consumed its down event; the entry is dropped when that
     * key's up arrives.
     */
    private Map<Integer, Callback> mKeyReceiverMap;

    public static synchronized YLKeyEventManager getInstance() {
        if (sInstance == null)
            sInstance = new YLKeyEventManager();
        return sInstance;
    }

    private YLKeyEventManager() {
        mKeyListeners = new CopyOnWriteArrayList<>();
        mKeyReceiverMap = new ArrayMap<>();
        // The list is still empty here, so this call unregisters the dispatcher rather than
        // registering it.
        checkAndRegisterListener();
    }

    private IKeyDispatcher.Stub mInnerKeyDispatcher = new IKeyDispatcher.Stub() {
        @Override
        public boolean dispatchKeyEvent(int keyCode, int action, final long eventTime) {
            Log.d(TAG, "dispatchKeyEvent: keycode:" + keyCode + " action:" + action + " event:" + eventTime);
            YLKeyEvent keyEvent = new YLKeyEvent(keyCode, action, eventTime);
            Callback receiver = null;
            // Hook keys skip down/up pairing: every event, down or up, goes through the listener
            // loop and nothing is recorded.
            if (YLKeyEvent.isHookKey(keyCode))
                receiver = loopKeyListener(keyEvent);
            else if (keyEvent.isDown()) {
                receiver = loopKeyListener(keyEvent);
                if (receiver != null) {
                    mKeyReceiverMap.put(keyCode, receiver);
                }
            } else if (keyEvent.isUp()) {
                receiver = mKeyReceiverMap.get(keyCode);
                if (receiver != null) {
                    Log.d(TAG, "find a matched listener and deliver to it directly");
                    receiver.onKeyUp(keyCode, keyEvent);
                }
                mKeyReceiverMap.remove(keyCode);
            }

            // For an up this is true whenever a receiver was recorded, whatever its onKeyUp
            // returned.
            return receiver != null;
        }
    };

    /**
     * Returns the first listener, in registration order, whose handler returns true; later
     * listeners are not called. Null if none does or the action is neither down nor up. The list
     * is copied on write, so a listener added or removed meanwhile does not disturb the loop.
     */
    private Callback loopKeyListener(final YLKeyEvent keyEvent) {
        int i = 0, len = mKeyListeners.size();
        for (Callback listener : mKeyListeners) {
            Log.d(TAG, "loopKeyListener loop " + i + "/" + len);
            i++;
            boolean isHandled = false;
            if (keyEvent.isDown()) {
                isHandled = listener.onKeyDown(keyEvent.getKeyCode(), keyEvent);
            } else if (keyEvent.isUp()) {
                isHandled = listener.onKeyUp(keyEvent.getKeyCode(), keyEvent);
            }

            if (isHandled) {
                Log.d(TAG, "loopKeyListener and it's consumed");
                return listener;
            }
        }

        return null;
    }

    private void checkAndRegisterListener() {
        Log.d(TAG, "checkAndRegisterListener " + mKeyListeners.size());
        // Runs after every list change. When the list is non-empty, registerKeyDispatcher is
        // called again on each add, even if the dispatcher is already registered.
        if (mKeyListeners.isEmpty()) {
            unregisterInnerKeyDispatcher();
        } else {
            registerInnerKeyDispatcher();
        }
    }

    private void registerInnerKeyDispatcher() {
        try {
            getService().registerKeyDispatcher(mInnerKeyDispatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterInnerKeyDispatcher() {
        try {
            getService().unregisterKeyDispatcher(mInnerKeyDispatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void registerKeyListener(Callback listener) {
        // Duplicates are ignored, so a listener is offered each event at most once.
        if (!mKeyListeners.contains(listener)) {
            mKeyListeners.add(listener);
        }

        checkAndRegisterListener();
    }

    public synchronized void unregisterKeyListener(Callback listener) {
        mKeyListeners.remove(listener);

        checkAndRegisterListener();
    }

    /**
     * Passes the inner dispatcher, so the mode applies to this manager's registration; returns
     * false if the service call throws.
     */
    public boolean setDispatchMode(int mode) {
        try {
            return getService().setKeyDispatchMode(mInnerKeyDispatcher, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

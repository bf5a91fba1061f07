/*
 * Receives events from the SDK service and passes each one on to the listeners registered in this
 * process, on the executor each listener supplied. A single instance is created lazily by
 * getInstance. It registers itself with the service when constructed and again from binderDied.
 * Listeners of every kind share one map. Each dispatch method copies that map under the lock,
 * selects the entries whose key implements the listener interface for that event, and posts a
 * Runnable to that entry's executor. A listener added or removed while a dispatch is running
 * therefore does not affect that dispatch.
 */
package com.lanvilio.sdk.base;

import android.os.Bundle;
import android.os.IBinder;

import com.lanvilio.sdk.IActionCallback;
import com.lanvilio.sdk.ISDKService;
import com.lanvilio.sdk.account.YLAccountManager;
import com.lanvilio.sdk.audio.YLAudioManager;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.audio.YLAudioDevice;
import com.lanvilio.sdk.base.camera.YLPresetItem;
import com.lanvilio.sdk.camera.YLCameraManager;
import com.lanvilio.sdk.config.YLConfigManager;
import com.lanvilio.sdk.device.YLDeviceManager;
import com.lanvilio.sdk.expansiondisplay.YLExpansionDisplayManager;
import com.lanvilio.sdk.hybridmode.YLHybridModeManager;
import com.lanvilio.sdk.partner.YLPartnerManager;
import com.lanvilio.sdk.usb.YLUSBManager;
import com.lanvilio.sdk.voicechannel.YLVoiceChannelManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Also acts as the death recipient for the service binder, so binderDied repeats the registration
 * that init performs.
 */
public class SDKCallbackImpl extends SDKCallbackEmptyImpl implements IBinder.DeathRecipient {

    /**
     * Created on the first getInstance call. Because the getter is synchronized, two threads
     * calling it at once still build only one instance.
     */
    private static SDKCallbackImpl sInstance;

    /**
     * Maps each listener object to the executor its callbacks run on. Because the listener is the
     * key, registering the same object twice replaces its executor rather than adding a second
     * entry. The order in which listeners are notified is not defined by a HashMap.
     */
    private final HashMap<Object, Executor> mCallBackMap = new HashMap<>();
    private final SDKServiceManager mSDKServiceManager;

    private SDKCallbackImpl() {
        // Must be assigned before init runs, because init uses it to look up the service.
        mSDKServiceManager = SDKServiceManager.getInstance();
        // The constructor is private and is only called from getInstance, so this first
        // registration happens once per process.
        init();
    }

    public static synchronized SDKCallbackImpl getInstance() {
        if (sInstance == null) {
            sInstance = new SDKCallbackImpl();
        }
        return sInstance;
    }

    /**
     * Looks up the SDK service and hands this object to it as the callback target. Any exception
     * from the lookup or the remote call is printed and swallowed. In that case the listener map
     * still accepts registrations, but no events arrive until a later init or binderDied call
     * succeeds.
     */
    public void init() {
        try {
            mSDKServiceManager.getService(SDKServiceName.SDK_SERVICE, ISDKService.class)
                    .registerSDKCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds cb, or replaces its executor if cb is already present. A null cb is ignored. The
     * executor is stored exactly as given, and every later dispatch calls execute on it.
     */
    public synchronized void registerSDKCallback(Object cb, Executor executor) {
        if (null != cb) {
            mCallBackMap.put(cb, executor);
        }
    }

    /**
     * Removing an unknown or null listener does nothing. A dispatch that has already taken its
     * copy of the map can still call cb once more after this returns.
     */
    public synchronized void unregisterSDKCallback(Object cb) {
        if (null != cb) {
            mCallBackMap.remove(cb);
        }
    }

    /**
     * Copied under the same lock as registration, so another thread never changes the map mid-copy.
     */
    private synchronized HashMap<Object, Executor> copyCallBackMap() {
        // HashMap.clone is shallow: only the map structure is copied, and the listener and
        // executor objects are shared. Dispatch can therefore iterate the copy after the lock is
        // released while registration keeps changing the original.
        return (HashMap<Object, Executor>) mCallBackMap.clone();
    }

    @Override
    public boolean handleRemoteMessage(final String message) {
        // Iterating a copy means no lock is held while executors run. A listener that registers or
        // unregisters during the loop changes only the original map, so the loop cannot fail with
        // a concurrent modification.
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            // Only keys that implement this interface are notified. One object that implements
            // several listener interfaces has a single map entry but still receives every event
            // type it implements.
            if (key instanceof YLDeviceManager.RemoteMessageCallback) {
                Executor executor = copyMap.get(key);
                // The key and the message are final so the anonymous Runnable can capture them.
                // Which thread handleMessage runs on is decided entirely by the executor, and an
                // executor that runs tasks immediately runs it inside this loop.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLDeviceManager.RemoteMessageCallback) key).handleMessage(message);
                    }
                });
            }
        }
        // Returns true for any number of matching listeners, including none. The result cannot
        // reflect what listeners do, since they have not run yet.
        return true;
    }

    @Override
    public void onPresetListChanged(final String cameraId, final List<YLPresetItem> lists) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLCameraManager.CameraListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLCameraManager.CameraListener) key).onPresetListChanged(cameraId, lists);
                    }
                });
            }
        }
    }

    @Override
    public void onAudioDeviceListChange(final List<YLAudioDevice> list, final int micType) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLAudioManager.DevicesChangeListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLAudioManager.DevicesChangeListener) key).onAudioDeviceListChange(list, micType);
                    }
                });
            }
        }
    }

    @Override
    public void onFrameModeChanged(final String cameraId, final int frameMode) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLCameraManager.CameraListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLCameraManager.CameraListener) key).onFrameModeChanged(cameraId, frameMode);
                    }
                });
            }
        }
    }

    @Override
    public void onAccountChanged(final int operateType, final YLAccount account) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLAccountManager.AccountChangeListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLAccountManager.AccountChangeListener) key).onAccountChanged(operateType, account);
                    }
                });
            }
        }
    }

    @Override
    public void onHeadsetStateChanged(final int headsetType, final boolean plugged) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLVoiceChannelManager.HeadsetChangeListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLVoiceChannelManager.HeadsetChangeListener) key).onHeadsetStateChange(headsetType, plugged);
                    }
                });
            }
        }
    }

    @Override
    public void onHybridModeChanged(final int currentModeId) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLHybridModeManager.HybridModeStateChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLHybridModeManager.HybridModeStateChangedListener) key).onHybridModeChanged(currentModeId);
                    }
                });
            }
        }
    }

    @Override
    public void onHybridModeCallStateChanged(final int currentModeId, final int currentCallState) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLHybridModeManager.HybridModeStateChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLHybridModeManager.HybridModeStateChangedListener) key).onHybridModeCallStateChanged(currentModeId, currentCallState);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigChanged(final Bundle bundle) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLConfigManager.ConfigChangedListener) {
                final YLConfigManager.ConfigChangedListener configChangedListener = (YLConfigManager.ConfigChangedListener) key;
                // Notify once if any changed key is one the listener watches
                for (String keyName : bundle.keySet()) {
                    // Reads the watched key list directly from the listener's field at dispatch
                    // time, so changes to that list take effect on the next event.
                    if (configChangedListener.mListeningKeyList.contains(keyName)) {
                        Executor executor = copyMap.get(key);
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The listener receives the full bundle, including keys it does
                                // not watch.
                                configChangedListener.onConfigChanged(bundle);
                            }
                        });
                        // Stops scanning after the first watched key, so a listener is notified at
                        // most once per bundle even when several of its keys changed.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onEXPExpansionDisplayConnectChanged(final String expDisplayId, final boolean isConnected) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) key).onExpansionDisplayConnectChanged(expDisplayId, isConnected);
                    }
                });
            }
        }
    }

    @Override
    public void onEXPButtonClick(final String expDisplayId, final int buttonId) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) key).onButtonClick(expDisplayId, buttonId);
                    }
                });
            }
        }
    }

    @Override
    public void onEXPButtonLongClick(final String expDisplayId, final int buttonId) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) key).onButtonLongClick(expDisplayId, buttonId);
                    }
                });
            }
        }
    }

    @Override
    public void onEXPPageChanged(final String expDisplayId, final int currentIndex) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLExpansionDisplayManager.ExpansionDisplayStatusChangedListener) key).onPageChanged(expDisplayId, currentIndex);
                    }
                });
            }
        }
    }

    @Override
    public void onUsbAudioStatusChanged(final boolean isUsbMode) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLUSBManager.UsbAudioStatusChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLUSBManager.UsbAudioStatusChangedListener) key).onUsbAudioStatusChanged(isUsbMode);
                    }
                });
            }
        }
    }

    @Override
    public void onVoiceChannelChanged(final int voiceChannelId) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLVoiceChannelManager.VoiceChannelChangedListener) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLVoiceChannelManager.VoiceChannelChangedListener) key).onVoiceChannelChanged(voiceChannelId);
                    }
                });
            }
        }
    }

    @Override
    public void answerPartnerCall(final String partnerCallId, final IActionCallback callback) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLPartnerManager.HandlePartnerCallCallback) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLPartnerManager.HandlePartnerCallCallback) key).answerCall(partnerCallId, callback);
                    }
                });
            }
        }
    }

    @Override
    public void endPartnerCall(final String partnerCallId, final IActionCallback callback) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLPartnerManager.HandlePartnerCallCallback) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLPartnerManager.HandlePartnerCallCallback) key).endCall(partnerCallId, callback);
                    }
                });
            }
        }
    }

    @Override
    public void dialPartnerCall(final String callNumber, final IActionCallback callback) {
        HashMap<Object, Executor> copyMap = copyCallBackMap();
        for (final Object key : copyMap.keySet()) {
            if (key instanceof YLPartnerManager.HandlePartnerCallCallback) {
                Executor executor = copyMap.get(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((YLPartnerManager.HandlePartnerCallCallback) key).dial(callNumber, callback);
                    }
                });
            }
        }
    }

    @Override
    public void binderDied() {
        try {
            mSDKServiceManager.getService(SDKServiceName.SDK_SERVICE, ISDKService.class)
                    .registerSDKCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

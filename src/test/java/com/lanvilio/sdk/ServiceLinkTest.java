/*
 * Checks the link between the SDK's managers and the two services OnDevice registers. Lookups must
 * return the registered binders, with the SDK's callback singletons registered in each service's
 * list. A death must lead to a new lookup and a version check. Capabilities are fetched once per
 * manager. Listeners must be able to come and go on one thread while events arrive on another.
 * registered() scans a RemoteCallbackList with ==, so only that very callback object counts.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvilio.sdk.base.CallCallbackImpl;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.SDKServiceManager;
import com.lanvilio.sdk.base.SDKServiceName;
import com.lanvilio.sdk.base.YLSDKCapability;
import com.lanvilio.sdk.base.proxy.SDKServiceProxy;
import com.lanvilio.sdk.call.YLCallManager;
import com.lanvilio.sdk.device.YLDeviceManager;
import com.lanvilio.sdk.light.YLLightManager;
import com.lanvilio.sdk.nfc.YLNFCManager;
import com.lanvilio.sdk.stubs.StandInSDKService;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceLinkTest extends OnDevice {

    private static boolean registered(android.os.RemoteCallbackList<?> list, Object callback) {
        for (int i = 0; i < list.getRegisteredCallbackCount(); i++) {
            if (list.getRegisteredCallbackItem(i) == callback) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bothServicesAreLookedUpAndTheCallbacksRegistered() {
        SDKServiceManager manager = SDKServiceManager.getInstance();
        assertSame(SDK, manager.getService(SDKServiceName.SDK_SERVICE, ISDKService.class));
        assertSame(CALLS, manager.getService(SDKServiceName.CALL_SERVICE, ICallService.class));
        assertTrue(registered(SDK.callbacks, SDKCallbackImpl.getInstance()));
        assertTrue(registered(CALLS.callbacks, CallCallbackImpl.getInstance()));
    }

    @Test
    public void listenersComeAndGoOnTheAppsThreadWhileEventsArrive() throws Exception {
        final AtomicBoolean stop = new AtomicBoolean();
        // Registers and unregisters listeners on its own thread until stop is set; the test passes
        // if neither this thread nor the raising loop throws or hangs.
        Thread app = new Thread(() -> {
            while (!stop.get()) {
                // The empty anonymous bodies compile only because these two types leave no
                // abstract method to implement.
                YLDeviceManager.RemoteMessageCallback messages = new YLDeviceManager.RemoteMessageCallback() {
                };
                YLCallManager.CallListener calls = new YLCallManager.CallListener() {
                };
                YLDeviceManager.getInstance().registerRemoteMessageCallback(messages, null);
                YLCallManager.getInstance().registerCallListener(calls, null);
                YLDeviceManager.getInstance().unregisterRemoteMessageCallback(messages);
                YLCallManager.getInstance().unregisterCallListener(calls);
            }
        });
        app.start();
        try {
            // Raises events into both services' callback lists for two seconds while the other
            // thread changes the listeners.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
                SDK.raise(cb -> cb.handleRemoteMessage("message"));
                StandInSDKService.raise(CALLS.callbacks, cb -> cb.onCallListUpdated(Collections.emptyList()));
            }
        } finally {
            // Inside finally, so the thread is stopped and joined even when raising throws.
            stop.set(true);
            app.join();
        }
    }

    @Test
    public void anUnknownNameThrows() {
        try {
            SDKServiceManager.getInstance().getService("com.lanvilio.android.NO_SERVICE", ISDKService.class);
            fail();
        } catch (RuntimeException expected) {
            // The message is compared exactly, so its wording must stay as it is.
            assertEquals("checkService must be called after service putted", expected.getMessage());
        }
    }

    @Test
    public void aDeadServiceIsLookedUpAgainAndItsVersionChecked() {
        // Looked up first so that there is a bound service whose death the manager sees.
        SDKServiceManager.getInstance().getService(SDKServiceName.SDK_SERVICE, ISDKService.class);
        // Once SDK dies and is looked up again, a version other than 1.8.8 is expected to log a
        // mismatch under the SDKServiceManager tag, and the callback is expected back in
        // SDK.callbacks.
        SDK.sdkVersion = "1.9.0";
        try {
            ShadowLog.clear();
            SDK.die();
            assertTrue(ShadowLog.getLogsForTag("SDKServiceManager").stream()
                    .anyMatch(log -> log.msg.contains("do not match")));
            assertTrue(registered(SDK.callbacks, SDKCallbackImpl.getInstance()));
            ShadowLog.clear();
            SDK.sdkVersion = "1.8.8";
            SDK.die();
            // With 1.8.8 set again, the next death logs nothing under that tag.
            assertTrue(ShadowLog.getLogsForTag("SDKServiceManager").isEmpty());
        } finally {
            // Restored even when an assertion fails, since SDK is shared with later tests.
            SDK.sdkVersion = "1.8.8";
        }
        assertSame(SDK, SDKServiceManager.getInstance().getService(SDKServiceName.SDK_SERVICE, ISDKService.class));
        // a proxy that holds no service, as after a death, answers the check without throwing
        assertEquals(0, new SDKServiceProxy().checkVersion(Collections.singletonMap("version", "1.8.8")));
    }

    @Test
    public void capabilitiesAreCachedAfterTheFirstFetch() {
        SDK.capabilities.add(YLSDKCapability.LIGHT);
        assertTrue(YLLightManager.getInstance().hasCapability(YLSDKCapability.LIGHT));
        assertFalse(YLLightManager.getInstance().hasCapability(YLSDKCapability.NFC));
        SDK.capabilities.add(YLSDKCapability.NFC);
        // NFC, added after the first fetch, is not seen through YLLightManager, which keeps its
        // cached list; YLNFCManager is expected to see it, so each manager keeps its own cache.
        assertFalse(YLLightManager.getInstance().hasCapability(YLSDKCapability.NFC));
        assertTrue(YLNFCManager.getInstance().hasCapability(YLSDKCapability.NFC));
    }
}

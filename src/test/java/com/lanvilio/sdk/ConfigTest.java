/*
 * Tests the config manager's typed and bundle reads and writes, its asynchronous calls, and its
 * key-filtered change listeners. A write returns 0 for a new value and CONFIG_RESULT_CODE_THE_SAME
 * when the stored value already matches. A bundle write reports one code per key. Reads of missing
 * keys return the default passed in, and bundle reads leave missing keys out.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.lanvilio.sdk.base.config.YLConfigLevel;
import com.lanvilio.sdk.base.config.YLConfigResultCallback;
import com.lanvilio.sdk.base.config.YLConfigResultCode;
import com.lanvilio.sdk.config.YLConfigManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigTest extends OnDevice {

    private final YLConfigManager manager = YLConfigManager.getInstance();

    @Test
    public void valuesRoundTripAndAnswerTheFirstResultCode() {
        assertEquals(0, manager.setStringConfig("test.name", "Room 1"));
        assertEquals("Room 1", manager.getStringConfig("test.name", "none"));
        // Writing the same value again gives THE_SAME instead of 0.
        assertEquals(YLConfigResultCode.CONFIG_RESULT_CODE_THE_SAME, manager.setStringConfig("test.name", "Room 1"));
        assertEquals(0, manager.setIntConfig("test.volume", 8, YLConfigLevel.CONFIG_LEVEL_SERVER));
        assertEquals(8, manager.getIntConfig("test.volume", 0));
        assertEquals(0, manager.setBooleanConfig("test.enabled", true));
        assertTrue(manager.getBooleanConfig("test.enabled", false));
        assertEquals(5, manager.getIntConfig("test.missing", 5));
        assertEquals("none", manager.getStringConfig("test.missing", "none"));

        Bundle values = new Bundle();
        values.putString("test.name", "Room 1");
        values.putString("test.city", "Xiamen");
        Bundle result = manager.setBundleConfig(values);
        // test.name already holds Room 1, so it is reported as THE_SAME, while the new test.city
        // succeeds.
        assertEquals(YLConfigResultCode.CONFIG_RESULT_CODE_THE_SAME, result.getInt("test.name"));
        assertEquals(YLConfigResultCode.CONFIG_RESULT_CODE_SUCCESS, result.getInt("test.city"));
        Bundle read = manager.getBundleConfig(List.of("test.city", "test.volume", "test.missing"));
        // Only two of the three keys exist; test.missing is left out rather than stored with a
        // default.
        assertEquals(2, read.size());
        assertEquals("Xiamen", read.getString("test.city"));
        assertEquals(8, read.getInt("test.volume"));
    }

    @Test
    public void asyncResultsArriveOnTheMainLooper() {
        final List<Bundle> results = new ArrayList<>();
        YLConfigResultCallback callback = new YLConfigResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                results.add(bundle);
            }
        };
        Bundle values = new Bundle();
        values.putInt("test.async", 3);
        // Both calls return before their callbacks run. Results land only after idle() runs the
        // main looper, in call order: the set's result codes first, then the value read.
        manager.setBundleConfigAsync(values, YLConfigLevel.CONFIG_LEVEL_USER, callback);
        manager.getBundleConfigAsync(List.of("test.async"), callback);
        assertTrue(results.isEmpty());
        idle();
        // The -9 default makes a missing key fail the check instead of reading as 0.
        assertEquals(YLConfigResultCode.CONFIG_RESULT_CODE_SUCCESS, results.get(0).getInt("test.async", -9));
        assertEquals(3, results.get(1).getInt("test.async"));
    }

    @Test
    public void listenersHearOfTheirKeysOnlyUntilUnregistered() {
        final List<Bundle> changes = new ArrayList<>();
        YLConfigManager.ConfigChangedListener listener = new YLConfigManager.ConfigChangedListener() {
            @Override
            public void onConfigChanged(Bundle bundle) {
                changes.add(bundle);
            }
        };
        // The same listener is registered for two keys, one by name and one by list, so it watches
        // both.
        manager.registerConfigChangedListener("test.watched", listener, null);
        manager.registerConfigChangedListener(List.of("test.also"), listener, null);
        manager.setIntConfig("test.other", 1);
        // A write to a key nobody watches does not reach the listener.
        assertTrue(changes.isEmpty());
        Bundle values = new Bundle();
        values.putInt("test.watched", 1);
        values.putInt("test.also", 1);
        manager.setBundleConfig(values);
        // One bundle write touching both watched keys gives one callback, not one per key.
        assertEquals(1, changes.size());
        assertEquals(1, changes.get(0).getInt("test.also"));
        manager.setIntConfig("test.watched", 1);
        // test.watched already holds 1 from the bundle write, so writing 1 again is no change and
        // brings no callback.
        assertEquals(1, changes.size());

        manager.unregisterConfigChangedListener(listener);
        manager.setIntConfig("test.watched", 2);
        // After unregistering, a real change to a watched key is not heard.
        assertEquals(1, changes.size());
    }

    @Test
    public void anEmptyKeyOrKeyListThrows() {
        YLConfigManager.ConfigChangedListener listener = new YLConfigManager.ConfigChangedListener() {
        };
        for (Runnable register : new Runnable[]{
                () -> manager.registerConfigChangedListener("", listener, null),
                () -> manager.registerConfigChangedListener(Collections.<String>emptyList(), listener, null)}) {
            try {
                register.run();
                fail();
            } catch (IllegalStateException expected) {
                assertTrue(listener.mListeningKeyList.isEmpty());
            }
        }
    }
}

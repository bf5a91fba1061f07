/*
 * Tests how the key event manager passes keys through the listeners registered with it. The
 * manager keeps one dispatcher registered with the SDK while at least one listener is registered,
 * and the tests fetch that dispatcher and call it as the device would. A key down goes to
 * listeners in registration order until one consumes it. The matching up goes only to that
 * consumer, or to no listener if none consumed the down. The handset hook keys are the exception:
 * their ups go through the whole chain.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.sdk.base.keyevent.IKeyDispatcher;
import com.lanvilio.sdk.base.keyevent.YLKeyDispatchMode;
import com.lanvilio.sdk.base.keyevent.YLKeyEvent;
import com.lanvilio.sdk.keyevent.YLKeyEventManager;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class KeyEventTest extends OnDevice {

    private final YLKeyEventManager manager = YLKeyEventManager.getInstance();
    private final List<String> heard = new ArrayList<>();
    /**
     * first consumes only MUTE, while second consumes MUTE, HOLD and handset off-hook, so the
     * order of registration decides who gets MUTE.
     */
    private final Listener first = new Listener("first", YLKeyEvent.KEYCODE_MUTE);
    private final Listener second = new Listener("second", YLKeyEvent.KEYCODE_MUTE, YLKeyEvent.KEYCODE_HOLD,
            YLKeyEvent.KEYCODE_HANDSET_OFF_HOOK);

    /** Hears every key and consumes those it is given. */
    private class Listener implements YLKeyEvent.Callback {
        private final String name;
        private final List<Integer> consumed = new ArrayList<>();

        Listener(String name, Integer... consumed) {
            this.name = name;
            this.consumed.addAll(List.of(consumed));
        }

        @Override
        public boolean onKeyDown(int keyCode, YLKeyEvent event) {
            heard.add(name + " down " + keyCode);
            return consumed.contains(keyCode);
        }

        @Override
        public boolean onKeyUp(int keyCode, YLKeyEvent event) {
            heard.add(name + " up " + keyCode);
            return consumed.contains(keyCode);
        }
    }

    /**
     * Sends one event through the only registered dispatcher, with a fixed time of 1000.
     */
    private boolean press(int keyCode, int action) throws Exception {
        return dispatcher().dispatchKeyEvent(keyCode, action, 1000L);
    }

    private IKeyDispatcher dispatcher() {
        // Fails unless exactly one dispatcher is registered, however many listeners there are.
        assertEquals(1, SDK.keyDispatchers.getRegisteredCallbackCount());
        return SDK.keyDispatchers.getRegisteredCallbackItem(0);
    }

    /**
     * Both listeners are removed after each test, so the dispatcher is unregistered before the
     * next test starts.
     */
    @After
    public void unregister() {
        manager.unregisterKeyListener(first);
        manager.unregisterKeyListener(second);
    }

    @Test
    public void theDispatcherIsRegisteredWhileAnyListenerIs() {
        manager.registerKeyListener(first);
        manager.registerKeyListener(second);
        // Registering first twice still leaves one dispatcher, and a single unregister of first is
        // enough: once second goes, the count drops to zero.
        manager.registerKeyListener(first);
        dispatcher();
        manager.unregisterKeyListener(first);
        dispatcher();
        manager.unregisterKeyListener(second);
        assertEquals(0, SDK.keyDispatchers.getRegisteredCallbackCount());
    }

    @Test
    public void aDownGoesToTheFirstConsumerAndItsUpToItAlone() throws Exception {
        manager.registerKeyListener(first);
        manager.registerKeyListener(second);
        assertTrue(press(YLKeyEvent.KEYCODE_HOLD, YLKeyEvent.ACTION_DOWN));
        assertTrue(press(YLKeyEvent.KEYCODE_HOLD, YLKeyEvent.ACTION_UP));
        // HOLD passes first, which does not consume it, and is consumed by second, so the up goes
        // to second alone.
        assertEquals(List.of("first down 19", "second down 19", "second up 19"), heard);

        heard.clear();
        assertTrue(press(YLKeyEvent.KEYCODE_MUTE, YLKeyEvent.ACTION_DOWN));
        assertTrue(press(YLKeyEvent.KEYCODE_MUTE, YLKeyEvent.ACTION_UP));
        // first consumes MUTE, so second never hears it, neither down nor up.
        assertEquals(List.of("first down 14", "first up 14"), heard);

        heard.clear();
        assertFalse(press(YLKeyEvent.KEYCODE_1, YLKeyEvent.ACTION_DOWN));
        assertFalse(press(YLKeyEvent.KEYCODE_1, YLKeyEvent.ACTION_UP));
        // Nobody consumes KEYCODE_1, so both calls return false and the up reaches no listener.
        assertEquals(List.of("first down 1", "second down 1"), heard);
    }

    @Test
    public void aListenerLeavingDuringADispatchHidesNoOther() throws Exception {
        Listener once = new Listener("once") {
            @Override
            public boolean onKeyDown(int keyCode, YLKeyEvent event) {
                // Unregistering inside its own callback must not make the dispatch skip second,
                // which comes next in order.
                manager.unregisterKeyListener(this);
                return super.onKeyDown(keyCode, event);
            }
        };
        manager.registerKeyListener(once);
        manager.registerKeyListener(second);
        assertTrue(press(YLKeyEvent.KEYCODE_HOLD, YLKeyEvent.ACTION_DOWN));
        assertEquals(List.of("once down 19", "second down 19"), heard);
    }

    @Test
    public void hookKeysGoThroughTheChainForDownAndUp() throws Exception {
        manager.registerKeyListener(first);
        manager.registerKeyListener(second);
        assertTrue(press(YLKeyEvent.KEYCODE_HANDSET_OFF_HOOK, YLKeyEvent.ACTION_DOWN));
        assertTrue(press(YLKeyEvent.KEYCODE_HANDSET_OFF_HOOK, YLKeyEvent.ACTION_UP));
        // The off-hook up reaches both listeners, and so does the on-hook up, which returns false
        // because neither listener consumes it.
        assertFalse(press(YLKeyEvent.KEYCODE_HANDSET_ON_HOOK, YLKeyEvent.ACTION_UP));
        assertEquals(List.of("first down 22", "second down 22", "first up 22", "second up 22",
                "first up 21", "second up 21"), heard);
    }

    @Test
    public void theDispatchModeIsKeptForTheDispatcher() {
        manager.registerKeyListener(first);
        // The mode is kept with the dispatcher's registration as its cookie.
        assertTrue(manager.setDispatchMode(YLKeyDispatchMode.DISPATCH_ALWAYS));
        dispatcher();
        assertEquals(YLKeyDispatchMode.DISPATCH_ALWAYS, SDK.keyDispatchers.getRegisteredCallbackCookie(0));
        manager.registerKeyListener(second);
        // Swapping one listener for another keeps the same single dispatcher, still carrying
        // DISPATCH_ALWAYS.
        manager.unregisterKeyListener(first);
        dispatcher();
        assertEquals(YLKeyDispatchMode.DISPATCH_ALWAYS, SDK.keyDispatchers.getRegisteredCallbackCookie(0));
        manager.unregisterKeyListener(second);
        // With no listener registered there is no dispatcher, and setting the mode fails.
        assertFalse(manager.setDispatchMode(YLKeyDispatchMode.DISPATCH_ONLY_IDLE));
    }
}

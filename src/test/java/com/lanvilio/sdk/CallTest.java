/*
 * Exercises the call manager against the call state held in CALLS, which is cleared before each
 * test so that every test starts with no calls. It covers placing calls with and without an
 * account, the call actions that change a held call, and record listeners. Each case checks what
 * the service stored and what listeners heard, and that listeners hear nothing more once
 * unregistered.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.call.YLCall;
import com.lanvilio.sdk.base.call.YLCallState;
import com.lanvilio.sdk.call.YLCallManager;
import com.lanvilio.sdk.stubs.StandInCallService;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CallTest extends OnDevice {

    private final YLCallManager manager = YLCallManager.getInstance();

    @Before
    public void noCalls() {
        // Clearing first lets only() assume that the single call it finds belongs to the current
        // test.
        CALLS.calls.clear();
    }

    /**
     * Fails the test unless exactly one call exists, then returns that call.
     */
    private YLCall only() {
        List<YLCall> calls = manager.getAllCalls();
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void dialAndConnectPlaceCallsThatListenersHearOf() {
        final List<List<YLCall>> updates = new ArrayList<>();
        YLCallManager.CallListener listener = new YLCallManager.CallListener() {
            @Override
            public void onCallListUpdated(List<YLCall> callList) {
                updates.add(callList);
            }
        };
        manager.registerCallListener(listener, main());
        assertTrue(manager.dial("1001"));
        // The listener runs on main(), so nothing is heard until idle() drains the looper.
        assertTrue(updates.isEmpty());
        idle();
        assertEquals("1001", updates.get(0).get(0).displayNumber);
        assertEquals(YLCallState.DIALING, updates.get(0).get(0).state);

        YLAccount account = new YLAccount(1, 0, "pstn", "user", "User", 1, 0);
        assertTrue(manager.dial("1002", account));
        assertEquals(2, manager.getAllCalls().size());
        // The second call is the one dialled with the account, so its id maps to account id 1.
        assertEquals(Integer.valueOf(1), CALLS.accountOf.get(manager.getAllCalls().get(1).id));

        assertTrue(manager.connect("1003", "2000"));
        // After connect only one call is expected, so the two dialled calls no longer exist.
        assertEquals("1003", only().displayNumber);
        assertEquals("2000", CALLS.fromOf.get(only().id));
        assertTrue(manager.connect("1004", "2000", account));
        assertEquals(Integer.valueOf(1), CALLS.accountOf.get(only().id));

        manager.unregisterCallListener(listener);
        // This idle() flushes updates queued before unregistering, so heard counts everything
        // delivered while the listener was registered.
        idle();
        int heard = updates.size();
        manager.dial("1005");
        idle();
        assertEquals(heard, updates.size());
    }

    @Test
    public void aNullAccountFailsWithoutReachingTheService() {
        // A null account makes both calls fail, and the check below shows that no call was
        // created.
        assertFalse(manager.dial("1001", null));
        assertFalse(manager.connect("1001", "2000", null));
        assertTrue(manager.getAllCalls().isEmpty());
    }

    @Test
    public void callActionsChangeTheCallTheAppHolds() {
        CALLS.ring("1001");
        YLCall call = only();
        assertEquals(YLCallState.RINGING, call.state);
        assertTrue(call.silence());
        // Silencing is recorded against the call id rather than shown as a new state.
        assertTrue(CALLS.silenced.contains(call.id));
        assertTrue(call.answer());
        assertEquals(YLCallState.TALKING, only().state);
        assertTrue(call.hold());
        assertTrue(only().isHold);
        assertTrue(call.resume());
        assertFalse(only().isHold);
        assertTrue(call.switchHoldAndResume());
        assertTrue(only().isHold);
        assertTrue(call.switchMuteAndUnmute());
        assertTrue(only().isMute);
        assertTrue(call.sendDtmf('1') && call.sendDtmf('#'));
        assertEquals("1#", CALLS.dtmfSent.get(call.id));
        assertTrue(call.hangup());
        assertTrue(manager.getAllCalls().isEmpty());
        // Once hung up the call is gone, so answering it fails.
        assertFalse(call.answer());

        CALLS.ring("1002");
        // A new ringing call is rejected through a fresh only() lookup, and no calls remain.
        assertTrue(only().reject());
        assertTrue(manager.getAllCalls().isEmpty());
    }

    @Test
    public void recordingReportsToRecordListenersUntilUnregistered() {
        final List<String> events = new ArrayList<>();
        YLCallManager.RecordListener listener = new YLCallManager.RecordListener() {
            @Override
            public void onRecordSuccess(String recordDir) {
                events.add(recordDir);
            }

            @Override
            public void onRecordFail(int errorCode) {
                events.add("fail " + errorCode);
            }
        };
        manager.registerRecordListener(listener, null);
        manager.dial("1001");
        YLCall call = only();
        assertTrue(call.startRecord());
        // A second start while already recording fails and is reported through onRecordFail with
        // RECORD_ALREADY_STARTED.
        assertFalse(call.startRecord());
        assertTrue(call.pauseRecord());
        assertTrue(call.resumeRecord());
        assertTrue(call.stopRecord());
        // Stopping twice fails with RECORD_NOT_STARTED. Pause and resume add no listener events,
        // as the expected list shows.
        assertFalse(call.stopRecord());
        // Because of the null handler, the events are checked without idle().
        assertEquals(List.of(CALLS.recordDir, "fail " + StandInCallService.RECORD_ALREADY_STARTED,
                "fail " + StandInCallService.RECORD_NOT_STARTED), events);

        manager.unregisterRecordListener(listener);
        // Recording starts again unheard and is then stopped, so the call is not left recording.
        call.startRecord();
        assertEquals(3, events.size());
        call.stopRecord();
    }
}

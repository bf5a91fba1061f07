/*
 * A stand-in for the device's call service ("com.lanvilio.android.CALL_SERVICE"), which only the
 * conference-room device has. It keeps the device's calls as YLCall objects, acts on them through
 * its own ICallOperation, and tells every registered ICallCallback of each change. An incoming
 * call, which comes from the network, is made by its caller with ring(number).
 */
package com.lanvilio.sdk.stubs;

import android.os.RemoteCallbackList;

import com.lanvilio.sdk.ICallCallback;
import com.lanvilio.sdk.ICallOperation;
import com.lanvilio.sdk.base.CallServiceEmptyImpl;
import com.lanvilio.sdk.base.call.YLCall;
import com.lanvilio.sdk.base.call.YLCallState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInCallService extends CallServiceEmptyImpl {

    public static final int RECORD_ALREADY_STARTED = 1;
    public static final int RECORD_NOT_STARTED = 2;

    public final RemoteCallbackList<ICallCallback> callbacks = new RemoteCallbackList<>();
    public final List<YLCall> calls = new ArrayList<>();
    /** The account (dialByAccount, connectByAccount) and the from (connect) of each placed call. */
    public final Map<Integer, Integer> accountOf = new HashMap<>();
    public final Map<Integer, String> fromOf = new HashMap<>();
    public final Map<Integer, String> dtmfSent = new HashMap<>();
    public final Set<Integer> silenced = new HashSet<>();
    public final Set<Integer> recording = new HashSet<>();
    public final Set<Integer> recordPaused = new HashSet<>();
    public String recordDir = new File(System.getProperty("java.io.tmpdir"), "records").getPath();
    private int nextId = 1;

    private final ICallOperation operation = new ICallOperation.Stub() {
        @Override
        public boolean answer(int id) {
            return change(id, call -> call.state = YLCallState.TALKING);
        }

        @Override
        public boolean hangup(int id) {
            return end(id);
        }

        @Override
        public boolean reject(int id) {
            return end(id);
        }

        @Override
        public boolean hold(int id) {
            return change(id, call -> call.isHold = true);
        }

        @Override
        public boolean resume(int id) {
            return change(id, call -> call.isHold = false);
        }

        @Override
        public boolean switchHoldAndResume(int id) {
            return change(id, call -> call.isHold = !call.isHold);
        }

        @Override
        public boolean switchMuteAndUnmute(int id) {
            return change(id, call -> call.isMute = !call.isMute);
        }

        @Override
        public boolean sendDtmf(int id, char dtmf) {
            if (find(id) == null) {
                return false;
            }
            dtmfSent.merge(id, String.valueOf(dtmf), String::concat);
            return true;
        }

        @Override
        public boolean silence(int id) {
            if (find(id) == null) {
                return false;
            }
            silenced.add(id);
            return true;
        }

        @Override
        public boolean startRecord(int id) {
            if (find(id) == null) {
                return false;
            }
            if (!recording.add(id)) {
                StandInSDKService.raise(callbacks, cb -> cb.onRecordFail(RECORD_ALREADY_STARTED));
                return false;
            }
            StandInSDKService.raise(callbacks, cb -> cb.onRecordSuccess(recordDir));
            return true;
        }

        @Override
        public boolean stopRecord(int id) {
            if (!recording.remove(id)) {
                StandInSDKService.raise(callbacks, cb -> cb.onRecordFail(RECORD_NOT_STARTED));
                return false;
            }
            recordPaused.remove(id);
            return true;
        }

        @Override
        public boolean pauseRecord(int id) {
            return recording.contains(id) && recordPaused.add(id);
        }

        @Override
        public boolean resumeRecord(int id) {
            return recordPaused.remove(id);
        }
    };

    private interface Change {
        void apply(YLCall call);
    }

    private YLCall find(int id) {
        for (YLCall call : calls) {
            if (call.id == id) {
                return call;
            }
        }
        return null;
    }

    private boolean change(int id, Change change) {
        YLCall call = find(id);
        if (call == null) {
            return false;
        }
        change.apply(call);
        callsChanged();
        return true;
    }

    private boolean end(int id) {
        // an ended call leaves the list
        return change(id, calls::remove);
    }

    private void callsChanged() {
        final List<YLCall> snapshot = getAllCalls();
        StandInSDKService.raise(callbacks, cb -> cb.onCallListUpdated(snapshot));
    }

    private YLCall place(String number, int state) {
        YLCall call = new YLCall();
        call.id = nextId++;
        call.state = state;
        call.displayNumber = number;
        call.operation = operation;
        calls.add(call);
        return call;
    }

    /** A call from the network rings the device. */
    public void ring(String number) {
        place(number, YLCallState.RINGING);
        callsChanged();
    }

    @Override
    public void registerCallback(ICallCallback callback) {
        callbacks.register(callback);
    }

    @Override
    public void unregisterCallback(ICallCallback callback) {
        callbacks.unregister(callback);
    }

    @Override
    public boolean dial(String number) {
        place(number, YLCallState.DIALING);
        callsChanged();
        return true;
    }

    @Override
    public boolean dialByAccount(String number, int accountId) {
        accountOf.put(place(number, YLCallState.DIALING).id, accountId);
        callsChanged();
        return true;
    }

    @Override
    public boolean connect(String number, String from) {
        calls.clear();
        fromOf.put(place(number, YLCallState.DIALING).id, from);
        callsChanged();
        return true;
    }

    @Override
    public boolean connectByAccount(String number, String from, int accountId) {
        calls.clear();
        YLCall call = place(number, YLCallState.DIALING);
        fromOf.put(call.id, from);
        accountOf.put(call.id, accountId);
        callsChanged();
        return true;
    }

    /** Each call as the app gets it over binder: a copy with the stand-in's operation. */
    @Override
    public List<YLCall> getAllCalls() {
        List<YLCall> copies = new ArrayList<>();
        for (YLCall call : calls) {
            YLCall copy = new YLCall();
            copy.copyFrom(call);
            copy.operation = call.operation;
            copies.add(copy);
        }
        return copies;
    }
}

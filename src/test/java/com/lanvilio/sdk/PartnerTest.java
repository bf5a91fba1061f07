/*
 * Checks YLPartnerManager in both directions. States the app sets must reach the fields of SDK.
 * Partner-call requests raised by SDK must reach the registered HandlePartnerCallCallback on the
 * main looper and be answered through the IActionCallback given with each request, and SDK records
 * those replies in partnerReplies.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.lanvilio.sdk.base.call.YLPartnerCall;
import com.lanvilio.sdk.base.partner.YLPartnerCallState;
import com.lanvilio.sdk.base.partner.YLPartnerLoginState;
import com.lanvilio.sdk.base.utils.SDKUtil;
import com.lanvilio.sdk.partner.YLPartnerManager;

import org.junit.Test;

import java.util.List;

public class PartnerTest extends OnDevice {

    private final YLPartnerManager manager = YLPartnerManager.getInstance();

    @Test
    public void callAndLoginStatesReachTheDevice() {
        manager.setCallState(YLPartnerCallState.IN_CALL);
        assertEquals(YLPartnerCallState.IN_CALL, SDK.callState);

        // The writes must match, in order and type, what YLPartnerCall.CREATOR reads, and
        // setDataPosition(0) rewinds so the read starts at the first value rather than past the
        // end.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("p1");
        parcel.writeInt(YLPartnerCallState.INCOMING);
        parcel.writeByte((byte) 1);
        parcel.writeByte((byte) 0);
        parcel.setDataPosition(0);
        YLPartnerCall call = YLPartnerCall.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        manager.setCallState(call);
        assertSame(call, SDK.partnerCall);

        manager.setLoginState("sip:1001@example.org", YLPartnerLoginState.LOGGED_IN);
        // The test expects the manager to pass SDKUtil's callback along with the login as the same
        // instance.
        assertSame(SDKUtil.getICallback(), SDK.loginToken);
        assertEquals("sip:1001@example.org", SDK.loginUri);
        assertEquals(YLPartnerLoginState.LOGGED_IN, SDK.loginState);
    }

    @Test
    public void partnerCallRequestsOfTheDeviceAreAnswered() throws Exception {
        YLPartnerManager.HandlePartnerCallCallback handler = new YLPartnerManager.HandlePartnerCallCallback() {
            @Override
            public void dial(String number, IActionCallback callBack) {
                reply(callBack, 0);
            }

            @Override
            public void answerCall(String callID, IActionCallback callBack) {
                reply(callBack, 0);
            }

            @Override
            public void endCall(String callId, IActionCallback callBack) {
                reply(callBack, 5);
            }

            private void reply(IActionCallback callBack, int reason) {
                try {
                    if (reason == 0) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFailure(reason);
                    }
                } catch (android.os.RemoteException e) {
                    // The handler methods declare no RemoteException, so a failing reply is turned
                    // into a test failure.
                    throw new AssertionError(e);
                }
            }
        };
        // SDK is shared by every test in the JVM, so replies left by another test are cleared
        // first.
        SDK.partnerReplies.clear();
        manager.registerHandlePartnerCallCallback(handler, main());
        SDK.raise(cb -> cb.dialPartnerCall("1001", SDK.replyTo("dial 1001")));
        SDK.raise(cb -> cb.answerPartnerCall("p1", SDK.replyTo("answer p1")));
        SDK.raise(cb -> cb.endPartnerCall("p1", SDK.replyTo("end p1")));
        // The handler was registered with main(), so the three requests wait until this idle() and
        // are answered in the order raised; endCall's reason 5 shows up as "end p1: failure 5".
        idle();
        assertEquals(List.of("dial 1001: success", "answer p1: success", "end p1: failure 5"), SDK.partnerReplies);

        manager.unregisterHandlePartnerCallCallback(handler);
        SDK.raise(cb -> cb.dialPartnerCall("1002", SDK.replyTo("dial 1002")));
        idle();
        // Still three: after unregistering, the dial of 1002 gets no reply.
        assertEquals(3, SDK.partnerReplies.size());
    }
}

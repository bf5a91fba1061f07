/*
 * Subclasses inherit SDK and CALLS, whose public fields they seed and read back, along with three
 * helpers that drive Robolectric's main looper. main() makes handlers whose work waits in that
 * looper's queue, and idle() runs the queue. await() polls a condition with idle() between polls,
 * for work done on another thread. Outcome turns an action's result into a string that a test
 * compares once the result has arrived.
 */
package com.lanvilio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.sdk.base.SDKServiceName;
import com.lanvilio.sdk.base.YLActionCallback;
import com.lanvilio.sdk.stubs.StandInCallService;
import com.lanvilio.sdk.stubs.StandInSDKService;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.function.BooleanSupplier;

/**
 * The base of the tests, and the host's part for them: the device's two services, stand-ins
 * registered once with Robolectric's ServiceManager before any test runs. The SDK's singletons
 * keep the first binder they bound for the whole test JVM, so every test shares these two objects.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OnDevice {

    /**
     * Declared above the static block, and static initializers run in textual order, so the
     * binders registered there are never null.
     */
    public static final StandInSDKService SDK = new StandInSDKService();
    public static final StandInCallService CALLS = new StandInCallService();

    static {
        ShadowServiceManager.addBinderService(SDKServiceName.SDK_SERVICE, ISDKService.class, SDK);
        ShadowServiceManager.addBinderService(SDKServiceName.CALL_SERVICE, ICallService.class, CALLS);
    }

    /** Keeps the outcome of an action: "success" or "failure " and the reason. */
    public static class Outcome extends YLActionCallback {
        /**
         * Volatile so that a result written on another thread is seen by a test thread polling it,
         * for example through await; onFailure(5) leaves "failure 5".
         */
        public volatile String value;

        @Override
        public void onSuccess() {
            value = "success";
        }

        @Override
        public void onFailure(int reason) {
            value = "failure " + reason;
        }
    }

    /** A handler on the main looper: what it is handed runs at the next idle(). */
    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** Runs what was posted to the main looper, where action results arrive. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work done on another thread. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep and an idle, about five seconds, before giving up;
        // the result is the condition checked once more.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        return condition.getAsBoolean();
    }
}

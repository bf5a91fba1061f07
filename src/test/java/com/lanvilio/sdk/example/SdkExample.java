/*
 * Shows an app's calls through YLDeviceManager with only SDK's service registered, printing the
 * results instead of asserting them.
 */
package com.lanvilio.sdk.example;

import com.lanvilio.sdk.ISDKService;
import com.lanvilio.sdk.base.SDKServiceName;
import com.lanvilio.sdk.device.YLDeviceManager;
import com.lanvilio.sdk.stubs.StandInSDKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.List;

/**
 * An app's use of the SDK, on the device stand-in: mvn test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        // the host's part: the device's service, here its stand-in
        ShadowServiceManager.addBinderService(SDKServiceName.SDK_SERVICE, ISDKService.class, new StandInSDKService());

        // the app's part
        YLDeviceManager device = YLDeviceManager.getInstance();
        // The value is in minutes, as the printed line shows.
        device.setSleepTimeout(10);
        System.out.println("sleep timeout: " + device.getSleepTimeout() + " minutes");

        List<String> zones = device.getAvailableTimezoneIDs();
        // subList(0, 3) throws IndexOutOfBoundsException if fewer than three zones come back.
        System.out.println(zones.size() + " time zones, e.g. " + zones.subList(0, 3));
        // Prints whether setTimezone accepted the id.
        System.out.println("set Asia/Shanghai: " + device.setTimezone("Asia/Shanghai"));
    }
}

/*
 * Tests the device manager's firmware upgrade, log export, app install and pairing, which report
 * through an Outcome whose value reads success or failure with a code. It also covers power,
 * screen, sleep, time, time zone, load figures and remote-message calls that act on the SDK
 * service state. Results are checked after idle() drains the main looper, or with await() where
 * that alone is not relied on. One test makes the SDK service unreachable to show every callback
 * action failing, then restores it in a finally block so later tests still find the service.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.HandlerThread;

import com.lanvilio.sdk.base.SDKServiceName;
import com.lanvilio.sdk.base.device.YLDeviceInformation;
import com.lanvilio.sdk.base.device.YLDevicePairingState;
import com.lanvilio.sdk.base.device.YLDeviceUpgradeState;
import com.lanvilio.sdk.device.YLDeviceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceManagerTest extends OnDevice {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final YLDeviceManager manager = YLDeviceManager.getInstance();

    @Test
    public void upgradeFirmwareReportsTheResultOfTheFile() throws Exception {
        Outcome outcome = new Outcome();
        // A newly created empty file counts as an existing ROM, so the upgrade succeeds and
        // getUpgradeFirmwareResult keeps SUCCESS.
        manager.upgradeFirmware(folder.newFile("rom.pack").getPath(), outcome);
        idle();
        assertEquals("success", outcome.value);
        assertEquals(YLDeviceUpgradeState.SUCCESS, manager.getUpgradeFirmwareResult());

        // The same Outcome is reused, and the next report overwrites its value; the file was never
        // made, so the report is FAILURE_ROM_NOT_EXIST.
        manager.upgradeFirmware(new File(folder.getRoot(), "missing.pack").getPath(), outcome);
        idle();
        assertEquals("failure " + YLDeviceUpgradeState.FAILURE_ROM_NOT_EXIST, outcome.value);
        assertEquals(YLDeviceUpgradeState.FAILURE_ROM_NOT_EXIST, manager.getUpgradeFirmwareResult());
    }

    @Test
    public void actionsFailWhenTheServiceCannotBeReached() throws Exception {
        // Marks the service unavailable in Robolectric's ServiceManager and then kills the SDK, so
        // the actions below cannot reach it. The finally block restores availability for later
        // tests.
        ShadowServiceManager.setServiceAvailability(SDKServiceName.SDK_SERVICE, false);
        try {
            SDK.die();
            Outcome upgrade = new Outcome();
            Outcome log = new Outcome();
            Outcome pair = new Outcome();
            manager.upgradeFirmware(folder.newFile("rom.pack").getPath(), upgrade);
            manager.exportSystemLog(new File(folder.getRoot(), "system.log").getPath(), log);
            manager.pairWithRemoteDevice("127.0.0.2", pair);
            idle();
            // Without the service, the upgrade reports FAILED_UNKNOWN, while log export and
            // pairing report code 1.
            assertEquals("failure " + YLDeviceUpgradeState.FAILED_UNKNOWN, upgrade.value);
            assertEquals("failure 1", log.value);
            assertEquals("failure 1", pair.value);
        } finally {
            ShadowServiceManager.setServiceAvailability(SDKServiceName.SDK_SERVICE, true);
        }
    }

    @Test
    public void powerAndResetCallsReachTheDevice() {
        SDK.actions.clear();
        manager.setSleepTimeout(15);
        manager.reboot();
        manager.resetFactory();
        manager.resetUserSettings();
        manager.enterKeyguard();
        manager.launchDeviceSettings();
        // Only these five calls are recorded, in call order; setSleepTimeout adds no entry.
        assertEquals(List.of("reboot", "resetFactory", "resetUserSetting", "enterKeyguard", "launchDeviceSettings"),
                SDK.actions);
        // The timeout was set to 15 before the resets, yet it reads 0 afterwards.
        assertEquals(0, manager.getSleepTimeout());
    }

    @Test
    public void screenAndSleepTimeoutReadBack() {
        manager.goToSleep();
        assertFalse(manager.isInteractive());
        manager.wakeUp();
        assertTrue(manager.isInteractive());
        manager.setSleepTimeout(30);
        assertEquals(30, manager.getSleepTimeout());
        try {
            // A negative timeout throws IllegalArgumentException, and SDK.sleepTimeout keeps the
            // earlier 30.
            manager.setSleepTimeout(-1);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(30, SDK.sleepTimeout);
        }
    }

    @Test
    public void controllersAndRemoteMessages() throws Exception {
        SDK.pairingState = YLDevicePairingState.PAIRED;
        SDK.controllerCount = 0;
        assertEquals(YLDevicePairingState.PAIRED, manager.getPairingState());
        // With no controllers connected, sending fails. Once there are two, it succeeds, and only
        // the second message is recorded.
        assertFalse(manager.sendMessageToRemote("{\"a\":1}"));
        SDK.controllerCount = 2;
        assertEquals(2, manager.getControllerCount());
        assertTrue(manager.sendMessageToRemote("{\"a\":2}"));
        assertEquals(List.of("{\"a\":2}"), SDK.sentMessages);
    }

    @Test
    public void remoteMessagesArriveOnTheHandlersThreadUntilUnregistered() throws Exception {
        // A thread of its own, named remote, lets the callback show that it ran on the handler's
        // thread rather than the test's.
        HandlerThread thread = new HandlerThread("remote");
        thread.start();
        final String[] received = new String[2];
        final CountDownLatch latch = new CountDownLatch(1);
        YLDeviceManager.RemoteMessageCallback callback = new YLDeviceManager.RemoteMessageCallback() {
            @Override
            public void handleMessage(String message) {
                received[0] = message;
                received[1] = Thread.currentThread().getName();
                latch.countDown();
            }
        };
        Handler handler = new Handler(thread.getLooper());
        manager.registerRemoteMessageCallback(callback, handler);
        // The callback runs on the handler thread, so the latch waits up to five seconds for it.
        SDK.raise(cb -> cb.handleRemoteMessage("hello"));
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertArrayEquals(new String[]{"hello", "remote"}, received);

        manager.unregisterRemoteMessageCallback(callback);
        // After unregistering, a second message is raised. A runnable posted to the same handler
        // and awaited means any delivery queued before it has already run, so received[0] still
        // being hello shows that nothing arrived.
        SDK.raise(cb -> cb.handleRemoteMessage("again"));
        final CountDownLatch drained = new CountDownLatch(1);
        handler.post(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
        assertEquals("hello", received[0]);
        // Stops the looper thread so it does not outlive the test.
        thread.quit();
    }

    @Test
    public void exportSystemLogWritesTheLog() throws Exception {
        Outcome outcome = new Outcome();
        File log = new File(folder.getRoot(), "system.log");
        manager.exportSystemLog(log.getPath(), outcome);
        idle();
        assertEquals("success", outcome.value);
        assertTrue(log.isFile());

        // A path whose parent directories do not exist fails with code 1.
        manager.exportSystemLog(new File(folder.getRoot(), "no/such/dir/system.log").getPath(), outcome);
        idle();
        assertEquals("failure 1", outcome.value);
    }

    @Test
    public void installAppPassesAPublicPathAsItIs() throws Exception {
        Outcome outcome = new Outcome();
        String apk = folder.newFile("tool.apk").getPath();
        manager.installApp(apk, outcome);
        idle();
        assertEquals("success", outcome.value);
        // The last installed entry is exactly the path given, so a file in the temporary folder is
        // passed on without a copy.
        assertEquals(apk, SDK.installedApps.get(SDK.installedApps.size() - 1));

        // A path to a file that was never created fails with code 1.
        manager.installApp(new File(folder.getRoot(), "missing.APK").getPath(), outcome);
        idle();
        assertEquals("failure 1", outcome.value);
    }

    @Test
    public void installAppRejectsANameWithoutTheApkSuffix() throws Exception {
        int installed = SDK.installedApps.size();
        // An empty path and a mixed-case .Apk suffix are both refused with code 1, and neither
        // adds to installedApps.
        for (String path : new String[]{"", folder.newFile("tool.Apk").getPath()}) {
            Outcome outcome = new Outcome();
            manager.installApp(path, outcome);
            idle();
            // The path serves as the assertion message, so a failure names the input that caused
            // it.
            assertEquals(path, "failure 1", outcome.value);
        }
        assertEquals(installed, SDK.installedApps.size());
    }

    @Test
    public void installAppCopiesAPrivateFileFirst() throws Exception {
        // The APK sits under the test package's private data directory, which is the case where
        // installApp is expected to copy the file before installing.
        File dir = new File("/data/user/0/com.lanvilio.sdk.test");
        File apk = new File(dir, "private.apk");
        File created = dir;
        // Finds the topmost missing ancestor, so the finally block deletes exactly the directories
        // this test creates and no others.
        while (!created.getParentFile().exists()) {
            created = created.getParentFile();
        }
        try {
            assertTrue(dir.isDirectory() || dir.mkdirs());
            Files.write(apk.toPath(), new byte[]{1, 2, 3});
            final Outcome outcome = new Outcome();
            int installed = SDK.installedApps.size();
            manager.installApp(apk.getPath(), outcome);
            // Polls with await() until the Outcome has a value.
            assertTrue(await(() -> outcome.value != null));
            assertEquals("success", outcome.value);
            String copy = SDK.installedApps.get(installed);
            assertNotEquals(apk.getPath(), copy);
            // The installed file must be a different path outside /data/, holding the same three
            // bytes.
            assertFalse(copy.startsWith("/data/"));
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(copy).toPath()));
            new File(copy).delete();
        } finally {
            apk.delete();
            // Deletes each created directory from the deepest up, stopping at the parent of the
            // topmost one created.
            for (File made = dir; !made.equals(created.getParentFile()); made = made.getParentFile()) {
                made.delete();
            }
        }
    }

    @Test
    public void timeAndTimeZone() {
        // The time in milliseconds reaches the service unchanged.
        assertTrue(manager.setSystemTime(1_700_000_000_000L));
        assertEquals(1_700_000_000_000L, SDK.systemTime);
        List<String> zones = manager.getAvailableTimezoneIDs();
        assertTrue(zones.contains("Europe/Berlin"));
        assertTrue(manager.setTimezone("Europe/Berlin"));
        // An unknown zone id fails and leaves Europe/Berlin in place.
        assertFalse(manager.setTimezone("Mars/Olympus"));
        assertEquals("Europe/Berlin", SDK.timezone);
    }

    @Test
    public void loadFiguresAndInformationAreTheDevicesReadings() {
        SDK.cpuUsagePercent = 12.5f;
        SDK.memoryUsagePercent = 40f;
        SDK.cpuTemperature = 55.5f;
        YLDeviceInformation information = new YLDeviceInformation();
        information.serialNumber = "SN-1";
        SDK.deviceInformation = information;
        assertEquals(12.5f, manager.getCPUUsagePercent(), 0);
        assertEquals(40f, manager.getMemoryUsagePercent(), 0);
        assertEquals(55.5f, manager.getCPUTemperature(), 0);
        // The same YLDeviceInformation object comes back, not a copy.
        assertSame(information, manager.getDeviceInformation());
    }

    @Test
    public void pairAndUnpairRemoteDevices() {
        Outcome outcome = new Outcome();
        manager.pairWithRemoteDevice("127.0.0.2", outcome);
        idle();
        assertEquals("success", outcome.value);
        // Pairing by IP adds an entry whose ip matches, and unpairing removes it without a
        // callback.
        assertEquals("127.0.0.2", manager.getPairedDevices().get(0).ip);
        manager.unpairFromRemoteDevice("127.0.0.2");
        assertTrue(manager.getPairedDevices().isEmpty());
    }
}

/*
 * Exposes device-level operations (firmware upgrade, reboot, resets, screen state, sleep timeout,
 * pairing, logs, time and timezone, usage statistics, app install) by forwarding each call to the
 * service object returned by BaseManager.getService(). Every service call sits in a try block: on
 * any exception the stack trace is printed and the method returns a fixed fallback (0, false, an
 * empty list or null), or reports failure to the callback. Asynchronous operations wrap the
 * caller's YLActionCallback in an ActionCallbackWrapper, and that one wrapper is used both by the
 * service and by the local failure path. installApp is the one method that does local work first:
 * it checks the path and, for paths under /data/user/ or /data/data/, copies the file on a
 * background thread into a staging directory before handing the copy to the service.
 * Remote-message listeners are not sent to the service; they are stored in the process-wide
 * SDKCallbackImpl.
 */
package com.lanvilio.sdk.device;

import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.webkit.URLUtil;

import com.lanvilio.sdk.base.ActionCallbackWrapper;
import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.SDKIntents;
import com.lanvilio.sdk.base.YLActionCallback;
import com.lanvilio.sdk.base.device.YLDeviceInformation;
import com.lanvilio.sdk.base.device.YLDeviceUpgradeState;
import com.lanvilio.sdk.base.device.YLPairedDevice;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议设备管理类.
 *
 * <p>提供设备的升级、重启、恢复出厂设置和消除用户设置等功能.</p>
 * <p>提供唤醒、休眠终端屏幕的功能.</p>
 * <p>提供获取远程控制器配对状态的功能.</p>
 * <p>提供获取 CPU 占用率，内存占用率，CPU 温度，控制器数量的功能.</p>
 * <p>提供系统的日志调试功能.</p>
 * <p>提供给外部设备发送消息的功能.</p>
 * <p>提供安装测试工具应用程序的功能.</p>
 * <p>提供设置终端时间的功能.</p>
 * <p>提供设置系统时区的功能.</p>
 * <p>提供获取可用时区 ID 的功能.</p>
 * <p>提供与会议设备配对的功能.</p>
 * <p>提供获取设备类型的功能.</p>
 */
public class YLDeviceManager extends BaseManager {

    /**
     * First-choice staging directory for copies of private APKs, resolved once when the class
     * loads from the external storage root.
     */
    private static final String SDCARD_APK_PATH = Environment.getExternalStorageDirectory() + "/Download/LanvilioSDK/";
    /**
     * Fallback staging directory, used only when the external storage directory is neither
     * writable nor creatable.
     */
    private static final String TMP_APK_PATH = "/tmp/LanvilioSDK/";

    private static final int EXECUTE_SUCCESS = 1;
    /**
     * Returned by getUpgradeFirmwareResult when the service call throws; same value as the "0 --
     * failure" documented there.
     */
    private static final int EXECUTE_FAILED = 0;

    /**
     * Same string as SDKIntents.ACTION_DEVICE_PAIRING_STATE_CHANGED, exposed on this class.
     */
    public static final String ACTION_DEVICE_PAIRING_STATE_CHANGED = SDKIntents.ACTION_DEVICE_PAIRING_STATE_CHANGED;

    /**
     * Created lazily in getInstance and never cleared, so it lives for the rest of the process.
     */
    private static YLDeviceManager sInstance;

    /**
     * Private so the only instance comes from getInstance.
     */
    private YLDeviceManager() {
    }

    /**
     * Get instance of YLDeviceManager
     */
    public synchronized static YLDeviceManager getInstance() {
        // getInstance is static synchronized, so the check and the creation run under the class
        // lock and concurrent first calls still produce one instance.
        if (sInstance == null) {
            sInstance = new YLDeviceManager();
        }

        return sInstance;
    }

    /**
     * 升级设备系统.<p/>
     * 包括流程的启动、进度的显示，升级完成后系统自动重启.<p/>
     *
     * 升级失败场景：<p/>
     * 1. filePath指定路径的文件不存在<p/>
     * 2. 升级包格式不正确<p/>
     * 3. wifi状态时候不正常（如出现一直搜索wifi或其他）<p/>
     *
     * 场景1、场景2，SDK无法捕获到升级失败的回调，当发起升级调用后，等待一段时间后，可通过调用{@link #getUpgradeFirmwareResult()}接口获取升级结果，
     * 根据返回值可知升级失败情况.<P/>
     *
     * 场景3，SDK可以监听到升级失败的回调，其回调方法{YLDeviceInformation#onUpgradeListener}中
     * #onUpgradeProgressChanged(progress = -1)为升级失败，此时可不调用{@link #getUpgradeFirmwareResult()}接口获取升级结果.<p/>
     *
     * 注意：只有当满足以上3种场景之一时，调用{@link #getUpgradeFirmwareResult()}接口才能获取到正确的升级结果；若升级包正常，无需关心其返回值.
     * @param filePath 升级包路径. {e.g."/data/userdata/xxx.pack".}
     * @param actionCallback 通过 yes + taskid 或者 no 异步返回操作结果.
     * @see #getUpgradeFirmwareResult()
     */
    public void upgradeFirmware(String filePath, YLActionCallback actionCallback) {
        // An unreachable or throwing service is reported to the callback as an unknown failure.
        ActionCallbackWrapper actionCallbackWrapper = new ActionCallbackWrapper(actionCallback);
        try {
            // The service receives the wrapper, not the raw callback, so its results pass through
            // the same object the catch block uses.
            getService().upgradeFirmware(filePath, actionCallbackWrapper);
        } catch (Exception e) {
            e.printStackTrace();
            actionCallbackWrapper.onFailure(YLDeviceUpgradeState.FAILED_UNKNOWN);
        }
    }

    /**
     * 获取升级固件执行结果.<P/>
     * 仅当升级包不正常且又没有更新进度至0时，需要调用此接口查询结果，此接口才能获取有效值.
     *
     * @return 执行结果： 1--执行成功  0--执行失败.
     * @see #upgradeFirmware(String, YLActionCallback)
     * @see YLDeviceInformation
     */
    public int getUpgradeFirmwareResult() {
        try {
            // The service's value is returned as is; only a thrown exception falls through to
            // EXECUTE_FAILED.
            return getService().getUpgradeFirmwareResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return EXECUTE_FAILED;
    }

    /**
     * 重启设备系统.<p/>
     * 执行该接口，重启成功将重新获取设备连接状态，重启失败将不获取连接状态.
     */
    public void reboot() {
        try {
            // Nothing is returned, so a failure here appears only in the printed stack trace.
            getService().reboot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复到出厂设置.<p/>
     * 重启成功将重新获取设备连接状态，重启失败将不获取连接状态.
     */
    public void resetFactory() {
        try {
            getService().resetFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复用户默认设置.
     */
    public void resetUserSettings() {
        try {
            getService().resetUserSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测终端屏幕是否在交互.<P/>
     *
     * @return true--交互状态 false--非交互状态.
     */
    public boolean isInteractive() {
        try {
            return getService().isInteractive();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when the service throws, the same value as a screen that is not interactive.
        return false;
    }

    /**
     * 唤醒会议终端屏幕
     */
    public void wakeUp() {
        try {
            // DEFAULT_DISPLAY targets the primary display; true turns it on, and goToSleep passes
            // false to the same call.
            getService().setScreenState(Display.DEFAULT_DISPLAY, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 让会议终端屏幕休眠黑屏
     */
    public void goToSleep() {
        try {
            getService().setScreenState(Display.DEFAULT_DISPLAY, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会议终端闲置之后的休眠时间.
     *
     * @return 时间，单位：分钟。 0--没有开启休眠.
     */
    public int getSleepTimeout() {
        try {
            return getService().getSleepTimeout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when the service throws; it matches the documented "sleep disabled" value, so
        // the two cases look the same to the caller.
        return 0;
    }

    /**
     * 设置屏幕间隔不操作之后进入休眠的时间.
     *
     * @param timeout 时间(取值大于等于0)，单位：分钟.
     * @throws IllegalArgumentException if time < 0
     */
    public void setSleepTimeout(int timeout) {
        // 以分钟为单位
        if (timeout < 0) {
            // The check runs before the service is reached, so a negative value throws even when
            // the service is unavailable; 0 is accepted.
            throw new IllegalArgumentException("Not allow time < 0");
        }

        try {
            getService().setSleepTimeout(timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取远程控制器配对状态.
     *
     * @return 0：没有控制器 1：使用非配对控制器 2：使用配对控制器.
     * @see YLDeviceInformation
     */
    public int getPairingState() {
        try {
            return getService().getPairingState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when the service throws, read by callers as "no controller".
        return 0;
    }

    /**
     * 消息推送给外部设备.
     *
     * @param sendMsg 发送消息的内容（json字段）.
     * @return 是否发送成功.
     */
    public boolean sendMessageToRemote(String sendMsg) {
        try {
            // The service returns an int and any non-zero value counts as sent, e.g. 1 gives true
            // and 0 gives false.
            return getService().sendMessageToRemote(sendMsg) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取外部控制器连接数.<p/>
     * 主要针对蓝牙类型的交互设备，查看设备连接数量.
     *
     * @return 连接控制器的数量.
     */
    public int getControllerCount() {
        try {
            return getService().getControllerCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 接收外部的消息回调
     *
     * @param listener 回调接口.
     * @param handler  消息回调所在线程的 handler，null 代表当前线程.
     * @see RemoteMessageCallback
     */
    public void registerRemoteMessageCallback(RemoteMessageCallback listener, @Nullable Handler handler) {
        // The listener goes into the shared SDKCallbackImpl registry, not to the service; the
        // HandlerExecutor built from the given handler (possibly null) decides which thread runs
        // handleMessage.
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * 注销接收外部消息的回调
     *
     * @param listener 传入注册的回调对象.
     * @see RemoteMessageCallback
     */
    public void unregisterRemoteMessageCallback(RemoteMessageCallback listener) {
        // Pass the same object that was registered; it is the key for removal.
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    /**
     * 导出系统和会议日志.<p/>
     * 目前SDK只提供到设备基本信息的查看，对于导出的日志信息暂无法获取应用端读取的日志内容后处理.<p/>
     * 将设备放到升级模式之后，导出日志方向是输出到特定路径下的.<p/>
     * sdcard目前无挂载目录，输出到sdcard无有效路径.<p/>
     *
     * @param callback 通过YES + Task ID 或者 NO 异步返回操作结果.
     * @param logPath 日志文件生成路径.
     */
    public void exportSystemLog(String logPath, YLActionCallback callback) {
        ActionCallbackWrapper actionCallback = new ActionCallbackWrapper(callback);
        try {
            getService().exportSystemLog(logPath, actionCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // Local failure is reported as code 1 here, unlike upgradeFirmware's FAILED_UNKNOWN.
            actionCallback.onFailure(1);
        }
    }

    /**
     * 进入应用的设置主页.
     */
    public void launchDeviceSettings() {
        try {
            getService().launchDeviceSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every method has an empty default body, so a subclass overrides only what it needs.
     */
    public static abstract class RemoteMessageCallback {
        /**
         * 接收到外部设备的消息
         *
         * @param message 消息内容.
         */
        public void handleMessage(String message) {
        }
    }

    /**
     * 安装apk.<p/>
     * 私有目录下的 apk 会先拷贝到公共目录再安装.<p/>
     *
     * @param apkPath     apk 路径
     */
    public void installApp(final String apkPath, YLActionCallback callback) {
        // final because the anonymous Thread below uses it.
        final ActionCallbackWrapper actionCallback = new ActionCallbackWrapper(callback);
        // Only the extension is checked: "a.apk" and "a.APK" pass, "a.Apk" and null fail.
        if (!isApkFile(apkPath)) {
            actionCallback.onFailure(1);
            return;
        }

        // Non-private paths, including network URLs, go straight to the service on the caller's
        // thread with no copy.
        if (!isPrivateFile(apkPath)) {
            try {
                getService().installApp(apkPath, actionCallback);
            } catch (Exception e) {
                e.printStackTrace();
                actionCallback.onFailure(1);
            }
            return;
        }

        // A new thread is started for each call, and installApp returns before the copy ends; the
        // result reaches the caller only through the callback.
        new Thread() {
            @Override
            public void run() {
                // The millisecond timestamp keeps successive copies from overwriting each other.
                // Only a copy that failed part-way is deleted in this method.
                String apkName = "installApp-" + System.currentTimeMillis() + ".apk";
                File apkTmpFile;
                // Tries the external storage directory first, then the tmp one; isAvailableDir may
                // create the directory as a side effect.
                if (isAvailableDir(SDCARD_APK_PATH)) {
                    apkTmpFile = new File(SDCARD_APK_PATH, apkName);
                } else if (isAvailableDir(TMP_APK_PATH)) {
                    apkTmpFile = new File(TMP_APK_PATH, apkName);
                } else {
                    // Neither staging directory is usable, so the install fails without touching
                    // the source.
                    actionCallback.onFailure(1);
                    return;
                }

                File apkSrc = new File(apkPath);
                // Debug log of the source's existence and permissions; the copy below runs
                // whatever these show.
                Log.d(TAG, "installApp: source:" + apkSrc.exists() + " r:" + apkSrc.canRead() + " w:" + apkSrc
                        .canWrite());

                // try-with-resources closes both channels even when transferFrom throws; opening
                // the output stream creates or truncates the staging file.
                try (
                        FileChannel inChannel = new FileInputStream(apkSrc).getChannel();
                        FileChannel outChannel = new FileOutputStream(apkTmpFile).getChannel()
                ) {
                    // Requests the source's full size, starting at position 0 of the empty staging
                    // file.
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                } catch (IOException e) {
                    e.printStackTrace();
                    // Deletes the partial copy before reporting failure.
                    apkTmpFile.delete();
                    actionCallback.onFailure(1);
                    return;
                }

                try {
                    // The service installs the staging copy, not the original private path.
                    getService().installApp(apkTmpFile.getPath(), actionCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    actionCallback.onFailure(1);
                }
            }
        }.start();
    }

    /**
     * 设置系统时间.
     *
     * @param date 时间戳，单位毫秒.
     * @return true=成功 false=失败.
     */
    public boolean setSystemTime(long date) {
        try {
            // false both when the service reports failure and when the call throws.
            return getService().setSystemTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置系统时区.<p/>
     * 如果时区设置不正确，会导致返回结果失败.<p/>
     * 时区设置后将会立即生效，可能导致当前的应用进程有异常.<p/>
     *
     * @param timezoneID 时区的ID.
     * @return true--设置成功 false--设置失败.
     * @see #getAvailableTimezoneIDs() 这里能获取到所支持的时区
     */
    public boolean setTimezone(String timezoneID) {
        try {
            return getService().setTimezone(timezoneID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取系统支持的时区列表.
     *
     * @return 时区列表.
     */
    public List<String> getAvailableTimezoneIDs() {
        try {
            return getService().getAvailableTimezoneIDs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new empty list on exception, so this fallback never yields null.
        return new ArrayList<>();
    }

    /**
     * 获取 CPU 占用率(0~100).
     *
     * @return CPU 占用率，取值范围：(0~100).
     */
    public float getCPUUsagePercent() {
        try {
            return getService().getCPUUsagePercent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 lies inside the documented 0~100 range, so a failed call looks like an idle CPU.
        return 0;
    }

    /**
     * 获得内存占用率(0~100).
     *
     * @return 内存占用率，取值范围：(0~100).
     */
    public float getMemoryUsagePercent() {
        try {
            return getService().getMemoryUsagePercent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获得CPU的温度，单位摄氏度.
     *
     * @return CPU温度值.
     */
    public float getCPUTemperature() {
        try {
            return getService().getCPUTemperature();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when the service throws; it is indistinguishable from a reading of 0 degrees.
        return 0;
    }

    /**
     * 获取已绑定的外接设备列表.
     *
     * @return 列表值.
     * @see YLPairedDevice
     */
    public List<YLPairedDevice> getPairedDevices() {
        try {
            return getService().getPairedDevices();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 配对扩展设备
     *
     * @param pairedDevIp 需要绑定的设备ip地址.
     * @param callback    异步回调结果.
     */
    public void pairWithRemoteDevice(String pairedDevIp, YLActionCallback callback) {
        ActionCallbackWrapper actionCallbackWrapper = new ActionCallbackWrapper(callback);
        try {
            // true selects pairing; unpairFromRemoteDevice uses the same service call with false.
            getService().pairWithRemoteDevice(true, pairedDevIp, actionCallbackWrapper);
        } catch (Exception e) {
            e.printStackTrace();
            actionCallbackWrapper.onFailure(1);
        }
    }

    /**
     * 取消配对已绑定的扩展设备.
     *
     * @param unpairedDevIp 取消绑定的设备ip地址.
     */
    public void unpairFromRemoteDevice(String unpairedDevIp) {
        try {
            // false selects unpairing; a null callback is passed, so no result comes back to the
            // caller.
            getService().pairWithRemoteDevice(false, unpairedDevIp, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isApkFile(String apkPath) {
        // null and "" are both rejected here.
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }

        return apkPath.endsWith(".apk") || apkPath.endsWith(".APK");
    }

    // 私有目录为：
    // /data/user/[userId]
    // /data/data/
    private boolean isPrivateFile(String filePath) {
        // Empty paths and network URLs are never private. Only the two prefixes below count.
        if (TextUtils.isEmpty(filePath) || URLUtil.isNetworkUrl(filePath)) {
            return false;
        } else {
            // Pure prefix test: "/data/data/x/a.apk" is private, "/data/local/tmp/a.apk" is not.
            return filePath.startsWith("/data/user/") || filePath.startsWith("/data/data/");
        }
    }

    /**
     * A directory counts as usable if it already exists and is writable, or if it is missing and
     * can be created.
     */
    private boolean isAvailableDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File dir = new File(path);
        if (dir.exists() && dir.canWrite()) {
            return true;
        } else if (!dir.exists()) {
            // File.mkdir creates only the last path element, so this fails when the parent is
            // missing; writability of the new directory is not checked.
            return dir.mkdir();
        }

        // Reached when the path exists but is not writable.
        return false;
    }

    /**
     * 获取设备信息
     */
    public YLDeviceInformation getDeviceInformation() {
        try {
            return getService().getDeviceInformation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null when the service throws, so callers must check for it.
        return null;
    }

    /**
     * 锁屏
     */
    public void enterKeyguard() {
        try {
            // Like the other void calls, a failure appears only in the log.
            getService().enterKeyguard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Forwards camera requests to the service returned by the inherited getService(): capability
 * checks, preset storage and recall, pan/tilt movement, framing mode and people counting. Each
 * call catches any exception, prints it and returns a fixed fallback (false, 0, null, "" or an
 * empty list), so callers never see the failure itself. Listener registration does not go through
 * the service; it goes to the shared SDKCallbackImpl registry, which YLConfigManager also uses.
 * Obtain the single instance through getInstance() before calling anything.
 */
package com.lanvilio.sdk.camera;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.camera.YLPresetItem;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机管理类。
 *
 */
public class YLCameraManager extends BaseManager {

    /**
     * Created lazily on the first getInstance() call and reused after that, so every caller shares
     * one manager.
     */
    private static YLCameraManager sInstance;

    private YLCameraManager() {
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each build
     * their own instance.
     */
    public synchronized static YLCameraManager getInstance() {
        if (null == sInstance) {
            sInstance = new YLCameraManager();
        }
        return sInstance;
    }

    /**
     * 判断是否有指定摄像机的指定模块功能
     *
     * @param module 摄像机模块
     */
    public boolean hasCapability(String cameraId, String module) {
        try {
            // If the service hands back a null list, contains() throws a NullPointerException,
            // which the catch below turns into false.
            List<String> cameraCapability = getService().getCameraCapability(cameraId);
            return cameraCapability.contains(module);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Delegates unchanged to BaseManager; it takes no camera id, unlike the two-argument overload
     * above.
     */
    @Override
    public boolean hasCapability(String capability) {
        return super.hasCapability(capability);
    }

    /**
     * 设置位置位置
     *
     * @param index      为位置序数。
     * @param presetName 位置名称。
     * @return true表示操作成功，false表示操作失败。
     */
    public boolean setPreset(String cameraId, int index, String presetName) {
        try {
            // The three values are packed into one YLPresetItem, because the service's setPreset
            // takes a single item rather than separate arguments.
            YLPresetItem ylPresetItem = new YLPresetItem();
            ylPresetItem.index = index;
            ylPresetItem.presetName = presetName;
            ylPresetItem.cameraId = cameraId;
            return getService().setPreset(ylPresetItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 移动摄像头到指定位置。
     *
     * @param index 为位置序数。
     * @return true表示操作成功，false表示操作失败。
     */
    public boolean goToPreset(String cameraId, int index) {
        try {
            return getService().goToPreset(cameraId, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除指定位置。
     *
     * @param index 为位置序数。
     * @return true表示操作成功，false表示操作失败。
     */
    public boolean deletePreset(String cameraId, int index) {
        try {
            return getService().deletePreset(cameraId, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除所有位置。
     *
     * @return true表示操作成功，false表示操作失败。
     */
    public boolean clearAllPresets(String cameraId) {
        try {
            int result = getService().clearAllPresets(cameraId);
            // The service returns an int count, and only a positive value means success. For
            // example, 2 gives true, while 0 or -1 gives false.
            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取指定摄像头指定位置信息
     *
     * @param index 预置位序数
     * @return YLPresetItem
     */
    public YLPresetItem getPreset(String cameraId, int index) {
        try {
            return getService().getPreset(cameraId, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers must null-check the result: null means the service call threw, not that the
        // preset is empty.
        return null;
    }

    /**
     * 重命名位置。
     *
     * @param index     为位置序数。
     * @param presetName 位置名称。
     * @return true表示操作成功，false表示操作失败。
     */
    public boolean renamePreset(String cameraId, int index, String presetName) {
        try {
            int result = getService().renamePreset(cameraId, index, presetName);
            // Uses the same rule as clearAllPresets: a result of 1 is true, and 0 is false.
            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取摄像头位置列表。
     *
     * @return 当前序数的摄像头位置列表。
     */
    public List<YLPresetItem> getPresetList(String cameraId) {
        try {
            return getService().getPresetList(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure this returns an empty list, which callers cannot tell apart from a camera
        // that has no presets.
        return new ArrayList<>();
    }

    /**
     * 注册数据回调监听器
     *
     * @param listener 回调监听器
     * @param handler  回调在指定线程中,如果为空，则在调用线程中抛出回调
     */
    public void registerCameraListener(CameraListener listener, @Nullable Handler handler) {
        // The optional Handler is wrapped in an executor, and the listener is added to the same
        // SDKCallbackImpl registry that config-change listeners use.
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * 反注册数据监听器
     *
     * @param listener 数据监听器
     */
    public void unregisterCameraListener(CameraListener listener) {
        // Pass the same listener instance that was registered; a different object will not be
        // removed.
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    /**
     * 摄像头是否能够PAN/TILT
     *
     * @param cameraId 摄像头id
     * @return true:可以PAN/TILT，false:不可以PAN/TILT
     */
    public boolean canPanTilt(String cameraId) {
        try {
            return getService().canPanTilt(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 转动摄像头
     *
     * @param direction 方向
     */
    public void startMoving(String cameraId, int direction) {
        try {
            // A failure here is only printed, so the caller has no sign that movement did not
            // start.
            getService().startMoving(cameraId, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止转动摄像头
     */
    public void stopMoving(String cameraId) {
        try {
            // Failures are swallowed just as in startMoving, so a camera that fails to stop
            // reports nothing back.
            getService().stopMoving(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摄像头PTZ复位
     */
    public void resetPTZ(String cameraId) {
        try {
            getService().resetCameraPtz(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置摄像头
     *
     */
    public int resetCamera(String cameraId) {
        try {
            return getService().resetCamera(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service's int is passed through as is, so the fallback of 0 cannot be told apart
        // from a real result of 0.
        return 0;
    }

    /**
     * 获取摄像头名称
     *
     * @param cameraId 摄像头id
     * @return 摄像头名称
     */
    public String getCameraName(String cameraId) {
        try {
            return getService().getCameraName(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure this returns an empty string rather than null, so callers can use the result
        // without a null check.
        return "";
    }

    /**
     * 获取当前framing模式
     *
     * @param cameraId 摄像头id
     */
    public int getFramingMode(String cameraId) {
        try {
            return getService().getFramingMode(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed call returns 0, which looks the same as a framing mode whose value is 0.
        return 0;
    }

    /**
     * 设置framing模式
     *
     * @param cameraId 摄像头id
     * @param mode     模式
     */
    public boolean setFramingMode(String cameraId, int mode) {
        try {
            return getService().setFramingMode(cameraId, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取当前摄像头内人数
     *
     * @return 当前摄像头内人数
     */
    public int getNumberOfPeopleInCamera() {
        try {
            // No cameraId is passed, so the service alone decides which camera's count is
            // returned.
            return getService().getNumberOfPeopleInCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 摄像机通知回调监听器
     */
    public static abstract class CameraListener {

        /**
         * 当前 framing 范围改变通知
         */
        public void onFrameModeChanged(String cameraId, int framingMode) {
        }

        /**
         * 摄像头预置位改变通知回调
         */
        public void onPresetListChanged(String cameraId, List<YLPresetItem> presetList) {
        }
    }

}

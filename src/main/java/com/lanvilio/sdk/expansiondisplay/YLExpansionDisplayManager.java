package com.lanvilio.sdk.expansiondisplay;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展屏相关的管理.
 *
 * <p> 提供扩展屏设置灯的状态.</p>
 * <p> 提供设置扩展屏界面的显示内容.</p>
 * <p> 提供获取扩展屏列表的信息.</p>
 */
public class YLExpansionDisplayManager extends BaseManager {

    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static YLExpansionDisplayManager sInstance;

    private YLExpansionDisplayManager() {
    }

    /**
     * Get instance of YLExpansionDisplayManager
     */
    public synchronized static YLExpansionDisplayManager getInstance() {
        if (sInstance == null) {
            sInstance = new YLExpansionDisplayManager();
        }

        return sInstance;
    }

    /**
     * 扩展屏设置是否显示.
     *
     * @param enable true 显示, false 隐藏.
     */
    public void setDisplayShow(boolean enable) {
        try {
            getService().setEXPDisplayShow(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扩展屏设置 Led 灯的状态.
     *
     * @param displayId  扩展屏的 ID.
     * @param lightsData dataSource.
     * @see YLExpansionDisplayLightStatus
     */
    public void setLightStatus(String displayId, int[] lightsData) {
        try {
            // The array is passed through unchanged. Its length is not checked here against
            // getLightCount.
            getService().setEXPLightStatus(displayId, lightsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取扩展屏列表的信息.
     *
     * @return 列表值.
     */
    public List<String> getDisplayList() {
        try {
            return getService().getEXPDisplayList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty list, never null, is returned on failure.
        return new ArrayList<>();
    }

    /**
     * 获取扩展屏上灯的数量.
     *
     * @param displayID 扩展屏的 ID.
     * @return 灯的总数量.
     */
    public int getLightCount(String displayID) {
        try {
            return getService().getEXPLightCount(displayID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns 0 when the service call fails.
        return 0;
    }

    /**
     * 获取当前扩展屏的最大页码.
     *
     * @param displayID 扩展屏的 ID.
     * @return 最大页码.
     */
    public int getMaxPageCount(String displayID) {
        try {
            return getService().getEXPMaxPageCount(displayID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns 0 when the service call fails.
        return 0;
    }

    /**
     * 获取当前扩展屏的页码.
     *
     * @param displayID 扩展屏的 ID.
     * @return 扩展屏页码.
     */
    public int getCurrentPageIndex(String displayID) {
        try {
            return getService().getEXPCurrentPageIndex(displayID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns 0 when the service call fails.
        return 0;
    }

    /**
     * 获取接入扩展屏的最大数量.
     */
    public int getExpansionDisplayMaxCount() {
        try {
            return getService().getExpansionDisplayMaxCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 on failure reads as "no expansion display supported".
        return 0;
    }

    /**
     * 扩展屏相关事件监听.
     *
     * @param listener callback listener.
     * @param handler  change 回调所在线程的 handler, null 代表当前线程.
     */
    public void registerExpansionDisplayStatusChangedListener(ExpansionDisplayStatusChangedListener listener,
                                                              @Nullable Handler handler) {
        // The listener is stored in the shared SDKCallbackImpl. A null handler delivers on the
        // current thread, per the doc.
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * 取消扩展屏相关状态监听.
     */
    public void unregisterExpansionDisplayStatusChangedListener(ExpansionDisplayStatusChangedListener listener) {
        // Pass the same instance that was registered.
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    /**
     * All events default to no-ops, so subclasses override only the ones they need.
     */
    public static abstract class ExpansionDisplayStatusChangedListener {
        /**
         * 扩展屏的连接状态发生改变.
         *
         * @param displayId 扩展屏 ID.
         * @param isConnect true 已连接，false 没有连接.
         */
        public void onExpansionDisplayConnectChanged(String displayId, boolean isConnect) {
        }

        public void onButtonClick(String displayId, int btnIndex) {
        }

        public void onButtonLongClick(String displayId, int btnIndex) {
        }

        public void onPageChanged(String displayId, int pageIndex) {
        }
    }
}

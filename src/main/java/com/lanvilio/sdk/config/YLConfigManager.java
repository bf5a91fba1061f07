package com.lanvilio.sdk.config;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.config.ConfigResultCallbackWrapper;
import com.lanvilio.sdk.base.config.YLConfigLevel;
import com.lanvilio.sdk.base.config.YLConfigResultCallback;
import com.lanvilio.sdk.base.config.YLConfigResultCode;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据设置管理类
 *
 */
public class YLConfigManager extends BaseManager {

    private static YLConfigManager sInstance;

    private YLConfigManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls still share
     * one object.
     */
    public synchronized static YLConfigManager getInstance() {
        if (null == sInstance) {
            sInstance = new YLConfigManager();
        }
        return sInstance;
    }

    /**
     * 设置设置
     *
     * @param bundle          需要设置的设置值
     * @return 返回设置后的校正过的设置值
     */
    public Bundle setBundleConfig(Bundle bundle) {
        // Every overload without a dataLevel argument uses the user level.
        return setBundleConfig(bundle, YLConfigLevel.CONFIG_LEVEL_USER);
    }

    /**
     * 设置设置
     *
     * @param bundle          需要设置的设置值
     * @param dataLevel       配置级别
     * @return 返回设置后的校正过的设置值
     */
    public Bundle setBundleConfig(Bundle bundle, int dataLevel) {
        try {
            // Passing a null callback and using the returned Bundle is what separates this call
            // from setBundleConfigAsync.
            return getService().setBundleConfig(bundle, dataLevel, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null here is mapped to -1 by setSimpleDataConfig.
        return null;
    }

    /**
     * Simple设置接口
     *
     * @param bundle          需要设置的设置值
     * @param dataLevel       配置级别
     * @return 失败：-1， 成功：0
     */
    private int setSimpleDataConfig(Bundle bundle, int dataLevel) {
        // Starting at -1 means both a null result and a thrown exception report failure.
        int result = YLConfigResultCode.CONFIG_RESULT_CODE_UNKNOWN;
        try {
            Bundle callbackBundle = setBundleConfig(bundle, dataLevel);
            if (callbackBundle == null) {
                return result;
            }
            // An empty returned Bundle is treated as success, 0.
            if (callbackBundle.keySet().size() == 0) {
                result = YLConfigResultCode.CONFIG_RESULT_CODE_SUCCESS;
            } else {
                // 结果取返回的第一个键对应的值
                for (String key : callbackBundle.keySet()) {
                    result = callbackBundle.getInt(key);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置设置
     *
     * @param bundle          需要设置的设置值
     * @param dataLevel       配置级别
     * @param callback        异步回调接口
     */
    public void setBundleConfigAsync(Bundle bundle, int dataLevel, YLConfigResultCallback callback) {
        ConfigResultCallbackWrapper wrapper = new ConfigResultCallbackWrapper(callback);
        try {
            getService().setBundleConfig(bundle, dataLevel, wrapper);
        } catch (Exception e) {
            e.printStackTrace();
            // If getService() or the call throws, the callback fails with null, as setBundleConfig
            // returns null.
            wrapper.onFailure(null);
        }
    }

    /**
     * 读取设置
     *
     * @param keyList 要读取的设置项
     * @return 返回设置值
     */
    public Bundle getBundleConfig(List keyList) {
        try {
            return getService().getBundleConfig(keyList, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With a null or empty Bundle, defValue is returned. Otherwise the first value is returned
     * through an unchecked cast, so a stored null comes back as null rather than defValue, and a
     * type mismatch surfaces in the caller.
     */
    private <T> T getBundleConfig(String key, T defValue) {
        List<String> list = new ArrayList<>();
        list.add(key);
        Bundle bundle = getBundleConfig(list);
        if (bundle != null) {
            for (String bundleKey : bundle.keySet()) {
                return (T) bundle.get(bundleKey);
            }
        }
        return defValue;
    }

    /**
     * 读取设置
     *
     * @param keyList 要读取的设置项
     * @param callback    异步回调接口
     */
    public void getBundleConfigAsync(List keyList, YLConfigResultCallback callback) {
        ConfigResultCallbackWrapper wrapper = new ConfigResultCallbackWrapper(callback);
        try {
            getService().getBundleConfig(keyList, wrapper);
        } catch (Exception e) {
            e.printStackTrace();
            wrapper.onFailure(null);
        }
    }

    /**
     * 设置String型数据
     *
     * @param key       数据key
     * @param value     设置值
     * @return 失败：-1， 成功：0
     */
    public int setStringConfig(String key, String value) {
        return setStringConfig(key, value, YLConfigLevel.CONFIG_LEVEL_USER);
    }

    /**
     * 设置String型数据
     *
     * @param key       数据key
     * @param value     设置值
     * @param dataLevel 配置级别
     * @return 失败：-1， 成功：0
     */
    public int setStringConfig(String key, String value, int dataLevel) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return setSimpleDataConfig(bundle, dataLevel);
    }


    /**
     * 获取String型数据
     *
     * @param key          数据key
     * @param defaultValue 默认值
     * @return 设置值
     */
    public String getStringConfig(String key, String defaultValue) {
        return getBundleConfig(key, defaultValue);
    }


    /**
     * 存储Int型数据
     *
     * @param key       数据key
     * @param value     设置值
     * @return 失败：-1， 成功：0
     */
    public int setIntConfig(String key, int value) {
        return setIntConfig(key, value, YLConfigLevel.CONFIG_LEVEL_USER);
    }

    /**
     * 存储Int型数据
     *
     * @param key       数据key
     * @param value     设置值
     * @param dataLevel 配置级别
     * @return 失败：-1， 成功：0
     */
    public int setIntConfig(String key, int value, int dataLevel) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return setSimpleDataConfig(bundle, dataLevel);
    }

    /**
     * 获取int型数据
     *
     * @param key          数据key
     * @param defaultValue 默认值
     * @return 设置值
     */
    public int getIntConfig(String key, int defaultValue) {
        // Unboxing happens here, outside any try. A null value throws NullPointerException, and a
        // non-Integer value throws ClassCastException. getBooleanConfig unboxes the same way.
        return getBundleConfig(key, defaultValue);
    }

    /**
     * 存储boolean型数据
     *
     * @param key       数据key
     * @param value     设置值
     * @return 失败：-1， 成功：0
     */
    public int setBooleanConfig(String key, boolean value) {
        return setBooleanConfig(key, value, YLConfigLevel.CONFIG_LEVEL_USER);
    }

    /**
     * 存储boolean型数据
     *
     * @param key       数据key
     * @param value     设置值
     * @param dataLevel 配置级别
     * @return 失败：-1， 成功：0
     */
    public int setBooleanConfig(String key, boolean value, int dataLevel) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return setSimpleDataConfig(bundle, dataLevel);
    }

    /**
     * 获取布尔型数据
     *
     * @param key          数据key
     * @param defaultValue 默认值
     * @return 设置值
     */
    public boolean getBooleanConfig(String key, boolean defaultValue) {
        return getBundleConfig(key, defaultValue);
    }

    /**
     * 注册数据更改通知
     *
     * @param key      要监听的数据键值
     * @param listener 回调监听器
     * @param handler  回调在指定线程中
     */
    public void registerConfigChangedListener(String key, ConfigChangedListener listener, @Nullable Handler handler) {
        // A null or empty key is rejected before anything is added or registered.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("The Listening Key must be not null!");
        }
        // Keys accumulate on the listener. Registering the same key again adds a duplicate.
        listener.mListeningKeyList.add(key);
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * 注册数据更改通知
     *
     * @param keyList  要监听的数据键值列表
     * @param listener 回调监听器
     * @param handler  回调在指定线程中
     */
    public void registerConfigChangedListener(List<String> keyList, ConfigChangedListener listener,
                                              @Nullable Handler handler) {
        if (keyList == null || keyList.isEmpty()) {
            throw new IllegalStateException("The Listening Key List must be not null!");
        }
        listener.mListeningKeyList.addAll(keyList);
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * 反注册数据更改通知
     *
     * @param listener 回调监听器
     */
    public void unregisterConfigChangedListener(ConfigChangedListener listener) {
        // This only removes the listener from the registry. Its mListeningKeyList keeps every key
        // added so far.
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }


    /**
     * 数据更改通知回调抽象类
     *
     */
    public static abstract class ConfigChangedListener {

        /**
         * Filled by the register methods and never cleared in this class.
         */
        public List<String> mListeningKeyList = new ArrayList<>();

        public void onConfigChanged(Bundle bundle) {
        }
    }

}

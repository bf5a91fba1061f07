package com.lanvilio.sdk.call;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseCallManager;
import com.lanvilio.sdk.base.CallCallbackImpl;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.call.YLCall;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话管理类。
 *
 */
public class YLCallManager extends BaseCallManager {

    private static YLCallManager sInstance;

    private YLCallManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls still share
     * one object.
     */
    public synchronized static YLCallManager getInstance() {
        if (null == sInstance) {
            sInstance = new YLCallManager();
        }
        return sInstance;
    }


    /**
     * 拨打电话，用于整个设备只有 0 或者 1 个账号的情况。
     *
     * 当设备登录两个或两个以上的账号时，调用此接口拨打电话，请注意，拨打出的号码会选择最优账号来呼出。
     *
     * 如果想指定特定账号拨打电话请使用 {@link #dial(String, YLAccount)} 接口。
     *
     * @param number 拨打的电话号码
     * @return true表示呼叫操作执行成功, 否则表示操作失败。
     */
    public boolean dial(String number) {
        // Any exception, whether from getService() or from the dial itself, is only printed. The
        // caller sees false and cannot tell a rejected call from an unreachable service.
        try {
            return getService().dial(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拨打电话，用于多账号下的情况，通过这个接口，可以制定视频呼出的账号。
     *
     * @param number  拨打的电话号码
     * @param account 指定的呼出账号
     * @return true表示呼叫操作执行成功, 否则表示操作失败。
     */
    public boolean dial(String number, YLAccount account) {
        try {
            // A null account returns false without contacting the service. It does not fall back
            // to best-account dialing as dial(String) does.
            if (account == null)
                return false;
            return getService().dialByAccount(number, account.accountId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 强制外呼，新外呼之前先结束掉其他所有已经建立的或者开始连接的通话。
     *
     * @param number 指定外呼的号码，支持 ip 地址、SIP号码
     * @param from   指定从哪个号码外呼，该字段只有SIP支持，字段可以为空
     * @return true表示呼叫操作执行成功, 否则表示操作失败。
     */
    public boolean connect(String number, String from) {
        try {
            return getService().connect(number, from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 强制外呼，新外呼之前先结束掉其他所有已经建立的或者开始连接的通话。
     *
     * @param number  指定外呼的号码，支持 ip 地址、SIP号码
     * @param from    指定从哪个号码外呼，该字段只有SIP支持，字段可以为空(如果不为空，需与传入的 account 一致)
     * @param account 指定呼出的账号
     * @return true表示呼叫操作执行成功, 否则表示操作失败。
     */
    public boolean connect(String number, String from, YLAccount account) {
        try {
            // Same null-account rule as dial(String, YLAccount): false, and no forced disconnect
            // of existing calls happens.
            if (account == null)
                return false;
            return getService().connectByAccount(number, from, account.accountId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取通话列表
     *
     * @return 通话列表
     */

    public List<YLCall> getAllCalls() {
        try {
            return getService().getAllCalls();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The failure path returns a new empty list, so callers iterating the result do not hit a
        // null.
        return new ArrayList<>();
    }

    /**
     * 注册通话回调监听器
     *
     * @param listener 回调监听器
     * @param handler  回调在指定线程中，如果为空，则在调用线程中抛出回调
     */
    public void registerCallListener(CallListener listener, @Nullable Handler handler) {
        // Call listeners go into the CallCallbackImpl registry. The handler is wrapped even when
        // null.
        CallCallbackImpl.getInstance().registerCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * 反注册通话回调监听器
     *
     * @param listener 回调监听器
     */
    public void unregisterCallListener(CallListener listener) {
        CallCallbackImpl.getInstance().unregisterCallback(listener);
    }

    /**
     * 注册会议录制通知监听器
     *
     * @param listener 通知回调监听器
     * @param handler  回调在指定线程中，如果为空，则在调用线程中抛出回调
     */
    public void registerRecordListener(RecordListener listener, @Nullable Handler handler) {
        // Record listeners share the CallCallbackImpl registry with call listeners, so both
        // unregister methods remove from the same place.
        CallCallbackImpl.getInstance().registerCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * 反注册会议录制通知监听器
     *
     * @param listener 通知回调监听器
     */
    public void unregisterRecordListener(RecordListener listener) {
        CallCallbackImpl.getInstance().unregisterCallback(listener);
    }


    /**
     * 通话列表回调抽象类
     */
    public static abstract class CallListener {

        /**
         * The empty body lets subclasses override only the notifications they need.
         */
        public void onCallListUpdated(List<YLCall> callList) {
        }
    }

    public static abstract class RecordListener {

        /**
         * 开始录制成功通知。
         *
         * @param recordDir  录制文件存放目录
         */
        public void onRecordSuccess(String recordDir) {
        }

        /**
         * 启动/停止录制失败通知。
         * 比如创建文件夹失败，会抛出失败通知。
         *
         * @param errorCode  错误码。录制未开启情况下，执行停止操作；录制已经开启情况下，执行开始操作。
         */
        public void onRecordFail(int errorCode) {
        }
    }

}

package com.lanvilio.sdk.base.room;

/**
 * 会议室状态变化的回调
 */
public abstract class YLRoomStatusListener {

    /**
     * 会议室状态变化通知
     *
     * @param capability 状态的 key，见 {@link YLRoomCapability}
     * @param value      新的值
     */
    public void onStatusChanged(String capability, float value) {
    }
}

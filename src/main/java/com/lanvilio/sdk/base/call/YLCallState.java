/*
 * Call-state codes from 0 (IDLE) to 6 (FINISHED), declared as int constants inside an annotation
 * type.
 */
package com.lanvilio.sdk.base.call;

public @interface YLCallState {
    /**
     * 空闲
     */
    int IDLE = 0;
    /**
     * 拨号中
     */
    int DIALING = 1;
    /**
     * 呼叫已建立，临时状态
     */
    int CONNECTING = 2;
    /**
     * 回铃
     */
    int RING_BACK = 3;
    /**
     * 振铃
     */
    int RINGING = 4;
    /**
     * 已接听
     */
    int TALKING = 5;
    /**
     * 通话结束
     */
    int FINISHED = 6;
}

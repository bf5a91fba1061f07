package com.lanvilio.sdk;

/**
 * The actions on one call, reached through YLCall.operation; each takes the call's id.
 */
interface ICallOperation {
    boolean answer(int id);

    boolean hangup(int id);

    boolean reject(int id);

    boolean hold(int id);

    boolean resume(int id);

    boolean switchHoldAndResume(int id);

    boolean switchMuteAndUnmute(int id);

    boolean sendDtmf(int id, char dtmf);

    boolean silence(int id);

    boolean startRecord(int id);

    boolean stopRecord(int id);

    boolean pauseRecord(int id);

    boolean resumeRecord(int id);
}

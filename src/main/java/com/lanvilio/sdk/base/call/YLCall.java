/*
 * Snapshot of one call that also serves as a handle for controlling it. Each parcelled call
 * carries a binder for ICallOperation. Every control method forwards this call's id to that remote
 * interface, prints any RemoteException and reports false. Nested calls in children are parcelled
 * recursively through the same CREATOR, and each one brings its own binder. equals and hashCode
 * cover children but not operation.
 */
package com.lanvilio.sdk.base.call;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.lanvilio.sdk.ICallOperation;

import java.util.List;
import java.util.Objects;

public class YLCall implements Parcelable {

    /**
     * 呼叫ID
     */
    public int id;
    /**
     * 呼叫状态
     */
    public int state;
    /**
     * 对方的显示名称
     */
    public String displayName;
    /**
     * 对方的显示号码
     */
    public String displayNumber;
    /**
     * 是否有焦点
     */
    public boolean isFocus;
    /**
     * 是否是呼叫保持
     */
    public boolean isHold;
    /**
     * 是否被呼叫保持
     */
    public boolean isHeld;
    /**
     * 本地是否静音
     */
    public boolean isMute;

    /**
     * Parcelled as a typed list and read back as a new list of YLCall, or as null when null was
     * written.
     */
    public List<YLCall> children;

    public int failCode;

    /**
     * Rebuilt from the parcelled binder. The action methods and writeToParcel dereference it, so
     * it must be set before any of them run.
     */
    public ICallOperation operation;

    /**
     * All fields keep their defaults: id 0, state 0, flags false, children and operation null.
     */
    public YLCall() {

    }

    /**
     * Field order must match writeToParcel. Booleans travel as ints, and only 1 reads as true.
     * After them come failCode, children and finally the binder, which asInterface wraps as a
     * local or remote ICallOperation.
     */
    protected YLCall(Parcel in) {
        id = in.readInt();
        state = in.readInt();
        displayName = in.readString();
        displayNumber = in.readString();
        isFocus = in.readInt() == 1;
        isHold = in.readInt() == 1;
        isHeld = in.readInt() == 1;
        isMute = in.readInt() == 1;
        failCode = in.readInt();
        children = in.createTypedArrayList(YLCall.CREATOR);
        operation = ICallOperation.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Every action method follows this pattern: it passes id to the remote side and returns that
     * side's answer. A RemoteException, for example from a dead service process, is printed and
     * turned into false, so false can mean either a refusal or a failed transaction.
     */
    public boolean answer() {
        try {
            return operation.answer(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean hangup() {
        try {
            return operation.hangup(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean reject() {
        try {
            return operation.reject(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean hold() {
        try {
            return operation.hold(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean resume() {
        try {
            return operation.resume(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean switchHoldAndResume() {
        try {
            return operation.switchHoldAndResume(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean switchMuteAndUnmute() {
        try {
            return operation.switchMuteAndUnmute(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The character goes to the remote side unchanged, under the same false-on-RemoteException
     * rule.
     */
    public boolean sendDtmf(char dtmf) {
        try {
            return operation.sendDtmf(id, dtmf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean silence() {
        try {
            return operation.silence(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean startRecord() {
        try {
            return operation.startRecord(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean stopRecord() {
        try {
            return operation.stopRecord(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean pauseRecord() {
        try {
            return operation.pauseRecord(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean resumeRecord() {
        try {
            return operation.resumeRecord(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(state);
        dest.writeString(displayName);
        dest.writeString(displayNumber);
        dest.writeInt(isFocus ? 1 : 0);
        dest.writeInt(isHold ? 1 : 0);
        dest.writeInt(isHeld ? 1 : 0);
        dest.writeInt(isMute ? 1 : 0);
        dest.writeInt(failCode);
        dest.writeTypedList(children);
        // Written last, matching the readStrongBinder at the end of the parcel constructor; a
        // receiver in another process gets a proxy to the same operation.
        dest.writeStrongBinder(operation.asBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Also rebuilds each element of children when the list is read back.
     */
    public static final Creator<YLCall> CREATOR = new Creator<YLCall>() {
        @Override
        public YLCall createFromParcel(Parcel in) {
            return new YLCall(in);
        }

        @Override
        public YLCall[] newArray(int size) {
            return new YLCall[size];
        }
    };

    /**
     * Copies only id, state, names, flags and failCode. children and operation keep their current
     * values, so the handle stays bound to its own operation after an update.
     */
    public void copyFrom(YLCall call) {
        id = call.id;
        state = call.state;
        displayName = call.displayName;
        displayNumber = call.displayNumber;
        isFocus = call.isFocus;
        isHold = call.isHold;
        isHeld = call.isHeld;
        isMute = call.isMute;
        failCode = call.failCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // children is compared element by element through List.equals, which recurses into nested
        // calls; two snapshots with different operation binders can still be equal.
        if (o == null || getClass() != o.getClass()) return false;
        YLCall ylCall = (YLCall) o;
        return id == ylCall.id &&
                state == ylCall.state &&
                isFocus == ylCall.isFocus &&
                isHold == ylCall.isHold &&
                isHeld == ylCall.isHeld &&
                isMute == ylCall.isMute &&
                failCode == ylCall.failCode &&
                Objects.equals(displayName, ylCall.displayName) &&
                Objects.equals(displayNumber, ylCall.displayNumber) &&
                Objects.equals(children, ylCall.children);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, state, displayName, displayNumber, isFocus, isHold, isHeld, isMute, failCode, children);
    }

    @Override
    public String toString() {
        return "YLCall{" +
                "id=" + id +
                ", state=" + state +
                ", displayName='" + displayName + '\'' +
                ", displayNumber='" + displayNumber + '\'' +
                ", isFocus=" + isFocus +
                ", isHold=" + isHold +
                ", isHeld=" + isHeld +
                ", isMute=" + isMute +
                ", failCode=" + failCode +
                ", children=" + children +
                '}';
    }
}

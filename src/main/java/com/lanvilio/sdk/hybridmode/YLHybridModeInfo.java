/*
 * Parcelable value object for one hybrid mode, passed between processes: it holds the mode's id,
 * its name, whether it is the current mode, and its call state. writeToParcel and the Parcel
 * constructor must handle the fields in the same order (int, String, byte, int). Android uses
 * CREATOR to rebuild instances on the receiving side.
 */
package com.lanvilio.sdk.hybridmode;

import android.os.Parcel;
import android.os.Parcelable;

public class YLHybridModeInfo implements Parcelable {
    public int id;//模式id
    public String name;//模式名字
    public boolean isActivated;//当前是否为该模式
    public int callState;//此模式的呼叫状态

    public YLHybridModeInfo(int id, String name, boolean isActivated, int callState) {
        this.id = id;
        this.name = name;
        this.isActivated = isActivated;
        this.callState = callState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reads must follow the exact write order in writeToParcel; swapping two would shift every
     * read after them.
     */
    protected YLHybridModeInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The boolean travels as a byte (1 for true, 0 for false), so any nonzero byte reads back
        // as true.
        isActivated = in.readByte() != 0;
        callState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isActivated ? 1 : 0));
        dest.writeInt(callState);
    }

    @Override
    public String toString() {
        return "HybridModeInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isActivated=" + isActivated +
                ", callState=" + callState +
                '}';
    }

    /**
     * Parcel looks this field up by the name CREATOR, so it must stay public static final.
     */
    public static final Creator<YLHybridModeInfo> CREATOR = new Creator<YLHybridModeInfo>() {
        @Override
        public YLHybridModeInfo createFromParcel(Parcel in) {
            return new YLHybridModeInfo(in);
        }

        @Override
        public YLHybridModeInfo[] newArray(int size) {
            return new YLHybridModeInfo[size];
        }
    };
}

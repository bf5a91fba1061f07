/*
 * Parcelable call summary keyed by a string id, carrying a state code plus focus and hold flags.
 */
package com.lanvilio.sdk.base.call;

import android.os.Parcel;
import android.os.Parcelable;

public class YLPartnerCall implements Parcelable {

    /**
     * 呼叫ID
     */
    public String id;
    /**
     * 呼叫状态
     */
    public int state;
    /**
     * 是否有焦点
     */
    public boolean isFocus;
    /**
     * 是否是呼叫保持
     */
    public boolean isHold;

    /**
     * This constructor is the only one, so instances come from CREATOR. Fields are read in
     * writeToParcel's order, and each boolean is a single byte where any nonzero value means true.
     */
    protected YLPartnerCall(Parcel in) {
        id = in.readString();
        state = in.readInt();
        isFocus = in.readByte() != 0;
        isHold = in.readByte() != 0;
    }

    public static final Creator<YLPartnerCall> CREATOR = new Creator<YLPartnerCall>() {
        @Override
        public YLPartnerCall createFromParcel(Parcel in) {
            return new YLPartnerCall(in);
        }

        @Override
        public YLPartnerCall[] newArray(int size) {
            return new YLPartnerCall[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(state);
        parcel.writeByte((byte) (isFocus ? 1 : 0));
        parcel.writeByte((byte) (isHold ? 1 : 0));
    }
}

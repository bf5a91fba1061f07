/*
 * Describes one audio device as a parcelable value: its name, a type code, a flag saying whether
 * it is an input, an output or both, and whether it is active. The public constructor leaves
 * isActivated false, so only the parcel path or a direct assignment sets it. The boolean travels
 * as one byte: it is written as 1 or 0 and read back as true for any nonzero byte.
 */
package com.lanvilio.sdk.base.audio;

import android.os.Parcel;
import android.os.Parcelable;

public class YLAudioDevice implements Parcelable {

    /**
     * 设备的名字
     */
    public String name;
    /**
     * 设备类型（输入：YLAudioInputDeviceType;输出:YLAudioOutputDeviceType@{@link YLAudioInputDeviceType}@{@link YLAudioOutputDeviceType}）
     */
    public int type;

    /**
     * 设备标志 @see DEVICES_INPUTS @see DEVICES_OUTPUTS @see DEVICES_ALL
     */
    public int flag;
    /**
     * 是否处于激活状态
     */
    public boolean isActivated;

    public static final int DEVICES_INPUTS = 0x0001;
    public static final int DEVICES_OUTPUTS = 0x0002;
    /**
     * 0x0001 | 0x0002 gives 0x0003, so a device flagged DEVICES_ALL also passes the test (flag &
     * DEVICES_INPUTS) != 0.
     */
    public static final int DEVICES_ALL = DEVICES_INPUTS | DEVICES_OUTPUTS;

    public YLAudioDevice(String name, int type, int flag) {
        this.name = name;
        this.type = type;
        this.flag = flag;
    }

    /**
     * Reads in the order writeToParcel writes: one string, two ints, then one byte.
     */
    protected YLAudioDevice(Parcel in) {
        name = in.readString();
        type = in.readInt();
        flag = in.readInt();
        isActivated = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(flag);
        dest.writeByte((byte) (isActivated ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YLAudioDevice> CREATOR = new Creator<YLAudioDevice>() {
        @Override
        public YLAudioDevice createFromParcel(Parcel in) {
            return new YLAudioDevice(in);
        }

        @Override
        public YLAudioDevice[] newArray(int size) {
            return new YLAudioDevice[size];
        }
    };

    @Override
    public String toString() {
        return "YLAudioDevice{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", flag=" + flag +
                ", isActivated=" + isActivated +
                '}';
    }
}

/*
 * Carries the settings for one indicator light command as a Parcelable. It holds a color constant,
 * an RGB value used only when the color is RGB, a flash flag, and on and off durations in
 * milliseconds. The private Parcel constructor and writeToParcel exchange the five fields as ints
 * in one fixed order, with the boolean sent as 1 or 0. CREATOR rebuilds instances from a Parcel.
 */
package com.lanvilio.sdk.base.light;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 指示灯
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class YLLightParams implements Parcelable {

    /**
     * 控制设备上指定类型的指示灯时，需要设置对应的颜色
     * <ul>
     * <li>{@link YLLightColor#RGB}</li>
     * <li>{@link YLLightColor#GREEN}</li>
     * <li>{@link YLLightColor#RED}</li>
     * <li>{@link YLLightColor#YELLOW}</li>
     * <li>{@link YLLightColor#PURPLE}</li>
     * <li>{@link YLLightColor#BLUE}</li>
     * </ul>
     */
    public int color = YLLightColor.INVALID;

    /**
     * 如果{@link #color}为{@link YLLightColor#RGB YLLightColor.RGB},
     * 则需要通过设置 rgbColorValue 来告诉设备，要显示的具体颜色。
     */
    public int rgbColorValue = -1;

    /**
     * 闪灯时该属性为 true
     * <br>灭灯时需要忽略该属性
     */
    public boolean needFlash = false;

    /**
     * 单位为 ms
     * <br>灭灯时需要忽略该属性
     */
    public int onDuration = -1;

    /**
     * 单位为 ms
     * <br>灭灯时需要忽略该属性
     */
    public int offDuration = -1;

    public YLLightParams() {
    }

    // Fields must be read in exactly the order writeToParcel writes them. A new field has to take
    // the same position in both methods, or every later field reads the wrong value.
    private YLLightParams(Parcel in) {
        color = in.readInt();
        rgbColorValue = in.readInt();
        // needFlash is written as 1 or 0, and any nonzero int reads back as true.
        needFlash = in.readInt() != 0;
        onDuration = in.readInt();
        offDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeInt(rgbColorValue);
        dest.writeInt(needFlash ? 1 : 0);
        dest.writeInt(onDuration);
        dest.writeInt(offDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YLLightParams> CREATOR = new Creator<YLLightParams>() {
        @Override
        public YLLightParams createFromParcel(Parcel in) {
            return new YLLightParams(in);
        }

        @Override
        public YLLightParams[] newArray(int size) {
            return new YLLightParams[size];
        }
    };

    @Override
    public String toString() {
        return "YLLightParams{" +
                "color=" + color +
                ", colorValue='" + rgbColorValue + '\'' +
                ", needFlash=" + needFlash +
                ", onDuration=" + onDuration +
                ", offDuration=" + offDuration +
                '}';
    }
}

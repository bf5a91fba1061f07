/*
 * Describes one indicator light on a device as a Parcelable: an id, a light type, a bit mask of
 * supported protocols and a list of supported colors. The defaults describe a light the device
 * lacks: type NONE and capabilities -1. The private Parcel constructor reads the fields in the
 * same order writeToParcel writes them. CREATOR uses that constructor to rebuild instances passed
 * between processes.
 */
package com.lanvilio.sdk.base.light;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 指示灯设备信息
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class YLLightDevice implements Parcelable {
    /**
     * Unique device id.
     */
    public String id = null;

    /**
     * Led 类型
     * <br>设备不支持此类型的指示灯时需要设置为 {@link YLLightType#NONE}.
     */
    public int type = YLLightType.NONE;

    /**
     * 当前指示灯所支持的协议，按位组合
     * <br>设备不支持此类型的指示灯时为 -1.
     */
    public int capabilities = -1;

    /**
     * 如果设备支持RGB协议，该属性指示当前设备支持的颜色
     * <ul>
     * <li>{@link YLLightColor#INVALID}</li>
     * <li>{@link YLLightColor#RGB}</li>
     * <li>{@link YLLightColor#GREEN}</li>
     * <li>{@link YLLightColor#RED}</li>
     * <li>{@link YLLightColor#YELLOW}</li>
     * <li>{@link YLLightColor#PURPLE}</li>
     * <li>{@link YLLightColor#BLUE}</li>
     * </ul>
     */
    public List<Integer> supportedColors = new ArrayList<>();

    public YLLightDevice() {
    }

    // True when any bit of targetCapability is also set in capabilities. For example, capabilities
    // 6 and target 2 gives 2 > 0, so true. A target of 0 always gives false, and with the default
    // -1 any positive target gives true.
    public boolean hasCapability(int targetCapability){
        return (capabilities & targetCapability) > 0;
    }

    private YLLightDevice(Parcel in) {
        id = in.readString();
        type = in.readInt();
        capabilities = in.readInt();
        // The read order must match writeToParcel: id, type, capabilities, then the color list.
        // readList appends into the list made by the field initializer.
        in.readList(supportedColors, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeInt(capabilities);
        dest.writeList(supportedColors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YLLightDevice> CREATOR = new Creator<YLLightDevice>() {
        @Override
        public YLLightDevice createFromParcel(Parcel in) {
            return new YLLightDevice(in);
        }

        @Override
        public YLLightDevice[] newArray(int size) {
            return new YLLightDevice[size];
        }
    };

    @Override
    public String toString() {
        return "YLLightDevice{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", capability=" + capabilities +
                ", supportedColors.size=" + (supportedColors == null ? 0 : supportedColors.size()) +
                '}';
    }
}

/*
 * Parcelable describing a paired device by name and IP, plus a nested YLDeviceInformation. Writing
 * and reading follow the same order: name, IP, then the nested parcelable, which Android recreates
 * through its own CREATOR.
 */
package com.lanvilio.sdk.base.device;

import android.os.Parcel;
import android.os.Parcelable;

public class YLPairedDevice implements Parcelable {

  /**
   * 超级终端已配对的的名称
   */
  public String name;

  /**
   * 超级终端已配对的的 ip 地址
   */
  public String ip;

  /**
   * 超级终端已配对的的设备信息
   */
  public YLDeviceInformation deviceInformation;

  public YLPairedDevice() {
  }

  protected YLPairedDevice(Parcel in) {
    name = in.readString();
    ip = in.readString();
    // Uses YLDeviceInformation's class loader so the nested class can be resolved; a null written
    // by writeParcelable reads back as null.
    deviceInformation = in.readParcelable(YLDeviceInformation.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(ip);
    dest.writeParcelable(deviceInformation, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<YLPairedDevice> CREATOR = new Creator<YLPairedDevice>() {
    @Override
    public YLPairedDevice createFromParcel(Parcel in) {
      return new YLPairedDevice(in);
    }

    @Override
    public YLPairedDevice[] newArray(int size) {
      return new YLPairedDevice[size];
    }
  };

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("YLPairedDevice{");
    sb.append("name='").append(name).append('\'');
    sb.append(", ip='").append(ip).append('\'');
    // Embeds the nested object's toString, or the text null, inside quotes.
    sb.append(", deviceInformation='").append(deviceInformation).append('\'');
    sb.append('}');
    return sb.toString();
  }
}

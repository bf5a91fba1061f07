/*
 * Parcelable record of a device's IP, MAC address, serial number and firmware version, all
 * strings. The Parcel constructor reads the four strings back in the order writeToParcel writes
 * them, and CREATOR rebuilds instances from a Parcel. YLPairedDevice nests one of these records.
 */
package com.lanvilio.sdk.base.device;

import android.os.Parcel;
import android.os.Parcelable;

public class YLDeviceInformation implements Parcelable {

  /**
   * 超级终端的 ip 地址
   */
  public String ip;

  /**
   * 超级终端的 macAddress
   */
  public String macAddress;

  /**
   *  超级终端的 序列号
   */
  public String serialNumber;

  /**
   * 超级终端的 固件版本号
   */
  public String firmwareVersion;

  public YLDeviceInformation() {
  }

  /**
   * Field order here must match writeToParcel; because all four fields are strings, a mismatch
   * would not fail but would swap values.
   */
  protected YLDeviceInformation(Parcel in) {
    ip = in.readString();
    macAddress = in.readString();
    serialNumber = in.readString();
    firmwareVersion = in.readString();
  }

  public static final Creator<YLDeviceInformation> CREATOR = new Creator<YLDeviceInformation>() {
    @Override
    public YLDeviceInformation createFromParcel(Parcel in) {
      return new YLDeviceInformation(in);
    }

    @Override
    public YLDeviceInformation[] newArray(int size) {
      return new YLDeviceInformation[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(ip);
    dest.writeString(macAddress);
    dest.writeString(serialNumber);
    dest.writeString(firmwareVersion);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("YLDeviceInformation{");
    sb.append("ip='").append(ip).append('\'');
    sb.append(", macAddress='").append(macAddress).append('\'');
    sb.append(", serialNumber='").append(serialNumber).append('\'');
    // The firmware version is printed under the shorter label fWVersion.
    sb.append(", fWVersion='").append(firmwareVersion).append('\'');
    sb.append('}');
    return sb.toString();
  }
}

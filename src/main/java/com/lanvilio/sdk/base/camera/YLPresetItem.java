/*
 * Parcelable holder for one camera preset: its index, camera id, name and a local image path.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR lets Android
 * rebuild single items and arrays of them on the receiving side.
 */
package com.lanvilio.sdk.base.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class YLPresetItem implements Parcelable {

  /**
   * 本地文件路径
   */
  public String imagePath;
  /**
   * 预置位索引
   */
  public int index;
  /**
   * 摄像头 id
   */
  public String cameraId;
  /**
   * 预置位名称
   */
  public String presetName;

  public YLPresetItem() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; swapping the order of any two
   * strings would put values in the wrong fields without any error.
   */
  protected YLPresetItem(Parcel in) {
    imagePath = in.readString();
    index = in.readInt();
    cameraId = in.readString();
    presetName = in.readString();
  }

  public static final Creator<YLPresetItem> CREATOR = new Creator<YLPresetItem>() {
    @Override
    public YLPresetItem createFromParcel(Parcel in) {
      return new YLPresetItem(in);
    }

    @Override
    public YLPresetItem[] newArray(int size) {
      return new YLPresetItem[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero, because no file descriptors are carried.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(imagePath);
    dest.writeInt(index);
    dest.writeString(cameraId);
    dest.writeString(presetName);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("YLPresetItem{");
    sb.append("imagePath='").append(imagePath).append('\'');
    sb.append(", index=").append(index);
    sb.append(", cameraId='").append(cameraId).append('\'');
    sb.append(", presetName='").append(presetName).append('\'');
    sb.append('}');
    return sb.toString();
  }
}

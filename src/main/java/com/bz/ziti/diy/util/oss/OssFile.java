/*
 * Carries a file name and id through a Parcel. writeToParcel and the Parcel constructor must keep
 * the same order (fileName, then fileId) or the two fields swap when read back. CREATOR rebuilds
 * instances through that constructor.
 */
package com.bz.ziti.diy.util.oss;

import android.os.Parcel;
import android.os.Parcelable;

/** A file of the font store: its name and the id it is downloaded by. */
public class OssFile implements Parcelable {
  private String fileName;
  private String fileId;

  public OssFile(String fileName, String fileId) {
    this.fileName = fileName;
    this.fileId = fileId;
  }

  protected OssFile(Parcel in) {
    fileName = in.readString();
    fileId = in.readString();
  }

  public String getFileName() {
    return fileName;
  }

  public String getFileId() {
    return fileId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(fileName);
    dest.writeString(fileId);
  }

  @Override
  public int describeContents() {
    // Holds only strings and no file descriptors, so no content flags are set.
    return 0;
  }

  public static final Creator<OssFile> CREATOR = new Creator<OssFile>() {
    @Override
    public OssFile createFromParcel(Parcel in) {
      return new OssFile(in);
    }

    @Override
    public OssFile[] newArray(int size) {
      return new OssFile[size];
    }
  };
}

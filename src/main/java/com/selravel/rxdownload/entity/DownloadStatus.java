/*
 * Holds one download's progress (bytes downloaded, total bytes and a completed flag) and lets
 * Android pass it between components as a Parcel. writeToParcel and the Parcel constructor must
 * read and write in the same order, and CREATOR is what the platform calls to rebuild instances.
 */
package com.selravel.rxdownload.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadStatus implements Parcelable {
    /**
     * Public, unlike the sizes; the no-argument and two-argument constructors leave it false.
     */
    public boolean completed = false;
    private long totalSize;
    private long downloadSize;

    public DownloadStatus(){}

    public DownloadStatus(long downloadSize, long totalSize){
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public DownloadStatus(boolean completed, long downloadSize, long totalSize){
        this.completed = completed;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
        // The order (flag, total, downloaded) must match the reads in the Parcel constructor, or
        // totalSize and downloadSize come back swapped.
        dest.writeLong(this.totalSize);
        dest.writeLong(this.downloadSize);
    }

    protected DownloadStatus(Parcel in) {
        // Any nonzero byte reads back as true.
        this.completed = in.readByte() != 0;
        this.totalSize = in.readLong();
        this.downloadSize = in.readLong();
    }

    public static final Creator<DownloadStatus> CREATOR = new Creator<DownloadStatus>() {
        @Override
        public DownloadStatus createFromParcel(Parcel source) {
            return new DownloadStatus(source);
        }

        @Override
        public DownloadStatus[] newArray(int size) {
            return new DownloadStatus[size];
        }
    };
}

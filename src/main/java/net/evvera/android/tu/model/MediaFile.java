/*
 * Parcelable holder of one FilePath string, read through a getter. Post parcels its MediaFiles
 * list with this CREATOR, and PostCard.PostContent holds one as its cover.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file of a post, known by its URL.
 */
public class MediaFile implements Parcelable {
    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FilePath);
    }

    public MediaFile() {
    }

    /**
     * A null path is written and read back as null.
     */
    protected MediaFile(Parcel in) {
        this.FilePath = in.readString();
    }

    public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel source) {
            return new MediaFile(source);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}

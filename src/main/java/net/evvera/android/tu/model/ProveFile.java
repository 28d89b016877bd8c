/*
 * Parcelable holder of one public BasePath string, so the whole round trip is a single writeString
 * and readString; a null path comes back as null.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A proof image of an ability, known by its path on the server.
 */
public class ProveFile implements Parcelable {
    public String BasePath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.BasePath);
    }

    public ProveFile() {
    }

    protected ProveFile(Parcel in) {
        this.BasePath = in.readString();
    }

    public static final Parcelable.Creator<ProveFile> CREATOR = new Parcelable.Creator<ProveFile>() {
        @Override
        public ProveFile createFromParcel(Parcel source) {
            return new ProveFile(source);
        }

        @Override
        public ProveFile[] newArray(int size) {
            return new ProveFile[size];
        }
    };
}

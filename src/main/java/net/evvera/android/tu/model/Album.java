/*
 * Parcelable model with nothing to write: writeToParcel and the Parcel constructor are both empty,
 * so every instance comes back from a parcel as a fresh Album.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no fields, so its parcel is empty. Any field added must be both written and read.
 */
public class Album implements Parcelable {
    /**
     * Android uses this to rebuild single instances and arrays when a parcel is read.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Album() {
    }

    protected Album(Parcel in) {
    }
}

/*
 * Parcelable model with nothing to write: writeToParcel and the Parcel constructor are both empty,
 * so every instance comes back from a parcel as a fresh Hobby.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no fields, so its parcel is empty. Any field added must be both written and read.
 */
public class Hobby implements Parcelable {
    /**
     * Android uses this to rebuild single instances and arrays when a parcel is read.
     */
    public static final Creator<Hobby> CREATOR = new Creator<Hobby>() {
        @Override
        public Hobby createFromParcel(Parcel source) {
            return new Hobby(source);
        }

        @Override
        public Hobby[] newArray(int size) {
            return new Hobby[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Hobby() {
    }

    protected Hobby(Parcel in) {
    }
}

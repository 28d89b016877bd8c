/*
 * Parcelable pair of strings, Name then Address, with getters only. Both are written and read in
 * that order, and null values round-trip as null; Post parcels its Place with writeParcelable.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named place with its address, as attached to posts and appointment requests.
 */
public class Place implements Parcelable {
    private String Name;
    private String Address;

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return Address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.Address);
    }

    public Place() {
    }

    protected Place(Parcel in) {
        this.Name = in.readString();
        this.Address = in.readString();
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}

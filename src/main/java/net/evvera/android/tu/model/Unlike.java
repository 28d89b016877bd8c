/*
 * A Parcelable with no state. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so unparceling through CREATOR always yields a new, empty instance.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Unlike implements Parcelable {
    public static final Creator<Unlike> CREATOR = new Creator<Unlike>() {
        @Override
        public Unlike createFromParcel(Parcel source) {
            return new Unlike(source);
        }

        @Override
        public Unlike[] newArray(int size) {
            return new Unlike[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes zero bytes. Adding a field would need a write here and a matching read in
     * Unlike(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Unlike() {
    }

    protected Unlike(Parcel in) {
    }
}

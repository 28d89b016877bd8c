/*
 * Carries a topic across Android Parcels in the same layout Tag uses. writeToParcel writes ID,
 * DisplayContent and RefCount in order, and the Parcel constructor, called by CREATOR, reads them
 * back in that order. Only getters are exposed.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic with the text shown for it and the number of posts that carry it.
 */
public class Topic implements Parcelable {
    private long ID;
    private String DisplayContent;
    private int RefCount;

    public long getID() {
        return ID;
    }

    public String getDisplayContent() {
        return DisplayContent;
    }

    public int getRefCount() {
        return RefCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the Parcel constructor must match; the long
        // ID comes first, then the string, then the int count.
        dest.writeLong(this.ID);
        dest.writeString(this.DisplayContent);
        dest.writeInt(this.RefCount);
    }

    public Topic() {
    }

    protected Topic(Parcel in) {
        this.ID = in.readLong();
        this.DisplayContent = in.readString();
        this.RefCount = in.readInt();
    }

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}

/*
 * Carries a tag across Android Parcels. writeToParcel writes ID, DisplayContent and RefCount in
 * that order, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. Only getters are exposed, so callers read the values but cannot change them.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag with the text shown for it and the number of posts that carry it.
 */
public class Tag implements Parcelable {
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
        // ID is a long, so writeLong and readLong must stay paired; reading it with readInt would
        // shift every later field.
        dest.writeLong(this.ID);
        dest.writeString(this.DisplayContent);
        dest.writeInt(this.RefCount);
    }

    public Tag() {
    }

    protected Tag(Parcel in) {
        this.ID = in.readLong();
        this.DisplayContent = in.readString();
        this.RefCount = in.readInt();
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}

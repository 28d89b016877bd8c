/*
 * Parcelable wrapper around one Author, written with writeParcelable and read back with Author's
 * class loader, so a null author survives the round trip. Post rebuilds its LikeList through this
 * CREATOR.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One like of a post, with the user who gave it.
 */
public class Like implements Parcelable {
    private Author Author;

    public Author getAuthor() {
        return Author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Author, 0);
    }

    public Like() {
    }

    protected Like(Parcel in) {
        this.Author = in.readParcelable(Author.class.getClassLoader());
    }

    public static final Parcelable.Creator<Like> CREATOR = new Parcelable.Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel source) {
            return new Like(source);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };
}

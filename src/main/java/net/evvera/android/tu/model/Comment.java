/*
 * Parcelable comment record with getters only. The author is parcelled as a nested Parcelable
 * ahead of the three strings, and the Parcel constructor reads them back in the same order.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment with its author, text and creation description. CommentObjectID is the id of the
 * commented object as the detail screen takes it.
 */
public class Comment implements Parcelable {
    private Author Author;
    private String Content;
    private String DateCreatedDescription;
    private String CommentObjectID;

    public Author getAuthor() {
        return Author;
    }

    public String getContent() {
        return Content;
    }

    public String getDateCreatedDescription() {
        return DateCreatedDescription;
    }

    public String getCommentObjectID() {
        return CommentObjectID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object, or a null marker, so a comment
        // without an author survives the parcel.
        dest.writeParcelable(this.Author, 0);
        dest.writeString(this.Content);
        dest.writeString(this.DateCreatedDescription);
        dest.writeString(this.CommentObjectID);
    }

    public Comment() {
    }

    protected Comment(Parcel in) {
        // Passes Author's class loader so the stored class name can be resolved when the parcel is
        // read.
        this.Author = in.readParcelable(Author.class.getClassLoader());
        this.Content = in.readString();
        this.DateCreatedDescription = in.readString();
        this.CommentObjectID = in.readString();
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}

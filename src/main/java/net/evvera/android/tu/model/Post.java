/*
 * Parcelable post with getters only. writeToParcel stores scalars directly, the author and place
 * as nested parcelables, CanLike as a byte, and the five lists as typed lists. The Parcel
 * constructor rebuilds each list through its element type's CREATOR.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A post with its author, text, media, place, likes, comments, tags and topics. The Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
public class Post implements Parcelable {
    /**
     * A long, unlike the int ids of Channel and Filter, so it is written with writeLong and read
     * with readLong.
     */
    private long ID;
    private Author Author;
    private String Content;
    private String DateCreatedDescription;
    private List<MediaFile> MediaFiles;
    private Place Place;
    private int LikeCount;
    private int CommentCount;
    private int ViewCount;
    private boolean CanLike;
    private List<Like> LikeList;
    private List<Comment> CommentList;
    private List<Tag> Tags;
    private List<Topic> Topics;

    public long getID() {
        return ID;
    }

    public Author getAuthor() {
        return Author;
    }

    public String getContent() {
        return Content;
    }

    public String getDateCreatedDescription() {
        return DateCreatedDescription;
    }

    public List<MediaFile> getMediaFiles() {
        return MediaFiles;
    }

    public Place getPlace() {
        return Place;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public boolean isCanLike() {
        return CanLike;
    }

    public List<Like> getLikeList() {
        return LikeList;
    }

    public List<Comment> getCommentList() {
        return CommentList;
    }

    public List<Tag> getTags() {
        return Tags;
    }

    public List<Topic> getTopics() {
        return Topics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeParcelable(this.Author, 0);
        dest.writeString(this.Content);
        dest.writeString(this.DateCreatedDescription);
        // A null list is written as -1 and restored as null, not as an empty list.
        dest.writeTypedList(this.MediaFiles);
        dest.writeParcelable(this.Place, 0);
        dest.writeInt(this.LikeCount);
        dest.writeInt(this.CommentCount);
        dest.writeInt(this.ViewCount);
        // True is written as 1 and false as 0; on reading, any non-zero byte means true.
        dest.writeByte(this.CanLike ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.LikeList);
        dest.writeTypedList(this.CommentList);
        dest.writeTypedList(this.Tags);
        dest.writeTypedList(this.Topics);
    }

    public Post() {
    }

    /**
     * The reads follow writeToParcel step by step: a list read with the wrong CREATOR or out of
     * position corrupts everything after it.
     */
    protected Post(Parcel in) {
        this.ID = in.readLong();
        // Author's and Place's class loaders let readParcelable resolve the class names stored by
        // writeParcelable.
        this.Author = in.readParcelable(Author.class.getClassLoader());
        this.Content = in.readString();
        this.DateCreatedDescription = in.readString();
        this.MediaFiles = in.createTypedArrayList(MediaFile.CREATOR);
        this.Place = in.readParcelable(Place.class.getClassLoader());
        this.LikeCount = in.readInt();
        this.CommentCount = in.readInt();
        this.ViewCount = in.readInt();
        this.CanLike = in.readByte() != 0;
        this.LikeList = in.createTypedArrayList(Like.CREATOR);
        this.CommentList = in.createTypedArrayList(Comment.CREATOR);
        this.Tags = in.createTypedArrayList(Tag.CREATOR);
        this.Topics = in.createTypedArrayList(Topic.CREATOR);
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}

/*
 * Pairs a topic with forwarding flags, a content type, a count and a list of cover posts, and
 * carries them across Android Parcels. writeToParcel writes the seven fields in a fixed order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in the same order, so the
 * two must change together.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicPost implements Parcelable {
    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private int ContentType;
    private Topic Topic;
    private int RefCount;
    private List<Post> CoverPosts;


    public boolean isCanForward() {
        return CanForward;
    }

    public void setCanForward(boolean canForward) {
        CanForward = canForward;
    }

    public int getForwardType() {
        return ForwardType;
    }

    public void setForwardType(int forwardType) {
        ForwardType = forwardType;
    }

    public boolean isForwardNeedSignin() {
        return ForwardNeedSignin;
    }

    public void setForwardNeedSignin(boolean forwardNeedSignin) {
        ForwardNeedSignin = forwardNeedSignin;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public Topic getTopic() {
        return Topic;
    }

    public void setTopic(Topic topic) {
        Topic = topic;
    }

    public int getRefCount() {
        return RefCount;
    }

    public void setRefCount(int refCount) {
        RefCount = refCount;
    }

    public List<Post> getCoverPosts() {
        return CoverPosts;
    }

    public void setCoverPosts(List<Post> coverPosts) {
        CoverPosts = coverPosts;
    }

    /**
     * Found by name during unparceling; it delegates to TopicPost(Parcel) or allocates an empty
     * array of the given size.
     */
    public static final Creator<TopicPost> CREATOR = new Creator<TopicPost>() {
        @Override
        public TopicPost createFromParcel(Parcel source) {
            return new TopicPost(source);
        }

        @Override
        public TopicPost[] newArray(int size) {
            return new TopicPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as a single byte, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(this.ForwardNeedSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ContentType);
        // The nested Topic is written with flags 0 and restored using the Topic class loader, so
        // its CREATOR can be located.
        dest.writeParcelable(this.Topic, 0);
        dest.writeInt(this.RefCount);
        // Cover posts go out as a typed list: a count, then each Post's contents with no
        // per-element type tag. Reading therefore relies on Post.CREATOR.
        dest.writeTypedList(this.CoverPosts);
    }

    public TopicPost() {
    }

    protected TopicPost(Parcel in) {
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ContentType = in.readInt();
        this.Topic = in.readParcelable(Topic.class.getClassLoader());
        this.RefCount = in.readInt();
        // A list written as null comes back null here; otherwise the result is a new ArrayList of
        // freshly created Posts.
        this.CoverPosts = in.createTypedArrayList(Post.CREATOR);
    }

}

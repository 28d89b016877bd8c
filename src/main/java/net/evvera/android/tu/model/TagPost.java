/*
 * Holds a tag with forwarding flags, a content type, a count and a list of cover posts, and moves
 * them through Android Parcels. writeToParcel writes the seven fields in a fixed order. The
 * protected Parcel constructor, which CREATOR calls, reads them back in that same order. The two
 * must be edited together, or every later field is read from the wrong bytes.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TagPost implements Parcelable {
    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private int ContentType;
    private Tag Tag;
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

    public List<Post> getCoverPosts() {
        return CoverPosts;
    }

    public void setCoverPosts(List<Post> coverPosts) {
        CoverPosts = coverPosts;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public Tag getTag() {
        return Tag;
    }

    public void setTag(Tag tag) {
        Tag = tag;
    }

    public int getRefCount() {
        return RefCount;
    }

    public void setRefCount(int refCount) {
        RefCount = refCount;
    }

    /**
     * Android finds this field by its exact name CREATOR when unparceling. createFromParcel hands
     * off to the Parcel constructor, and newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<TagPost> CREATOR = new Creator<TagPost>() {
        @Override
        public TagPost createFromParcel(Parcel source) {
            return new TagPost(source);
        }

        @Override
        public TagPost[] newArray(int size) {
            return new TagPost[size];
        }
    };

    public TagPost() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(this.ForwardNeedSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ContentType);
        // The nested Tag goes with flags 0 and is read back with the Tag class loader, so its own
        // CREATOR can be found.
        dest.writeParcelable(this.Tag, 0);
        dest.writeInt(this.RefCount);
        // writeList records each element's type along with it, so the reading side has to use
        // readList with a class loader rather than a typed-list call.
        dest.writeList(this.CoverPosts);
    }

    protected TagPost(Parcel in) {
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ContentType = in.readInt();
        this.Tag = in.readParcelable(Tag.class.getClassLoader());
        this.RefCount = in.readInt();
        // readList fills a list it is given, so a new ArrayList is allocated first.
        this.CoverPosts = new ArrayList<Post>();
        in.readList(this.CoverPosts, Post.class.getClassLoader());
    }
}

/*
 * Carries a section's fields across Android Parcels. writeToParcel writes them in declaration
 * order, and the Parcel constructor reads them back in exactly that order; CREATOR calls that
 * constructor to rebuild instances. The two booleans travel as single bytes,
 * ContentRequestParameters as a nested Parcelable, and the content list as a typed list decoded by
 * Content.CREATOR. The content list has no setter, so within this class it is filled only when
 * unparcelling.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One section of a channel: how it is displayed and where its content comes from, either the
 * content list carried here or a request to ContentRequestURI. The content list is stored as
 * Content_2 but exposed through getContent.
 */
public class Section implements Parcelable {
    private int ID;
    private String Title;
    private int DisplayType;
    private int Sort;
    private boolean CanRefresh;
    private boolean ContentRequestFromURI;
    private String ContentRequestURI;
    private ContentRequestParameters ContentRequestParameters;
    /**
     * Written with writeTypedList and read with createTypedArrayList, so after a round trip it is
     * an ArrayList; a null list written out comes back as null.
     */
    private List<Content> Content_2;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getDisplayType() {
        return DisplayType;
    }

    public void setDisplayType(int displayType) {
        DisplayType = displayType;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public boolean isCanRefresh() {
        return CanRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        CanRefresh = canRefresh;
    }

    public boolean isContentRequestFromURI() {
        return ContentRequestFromURI;
    }

    public void setContentRequestFromURI(boolean contentRequestFromURI) {
        ContentRequestFromURI = contentRequestFromURI;
    }

    public String getContentRequestURI() {
        return ContentRequestURI;
    }

    public void setContentRequestURI(String contentRequestURI) {
        ContentRequestURI = contentRequestURI;
    }

    public ContentRequestParameters getContentRequestParameters() {
        return ContentRequestParameters;
    }

    public void setContentRequestParameters(ContentRequestParameters contentRequestParameters) {
        ContentRequestParameters = contentRequestParameters;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this section.
     */
    public List<Content> getContent() {
        return Content_2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this exact order, field for field. Adding or
        // reordering a field means changing both methods, or every later value is read into the
        // wrong field.
        dest.writeInt(this.ID);
        dest.writeString(this.Title);
        dest.writeInt(this.DisplayType);
        dest.writeInt(this.Sort);
        // Each boolean is written as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.CanRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ContentRequestFromURI ? (byte) 1 : (byte) 0);
        dest.writeString(this.ContentRequestURI);
        // Written with flags 0 and read back with the class loader of ContentRequestParameters; a
        // null value round-trips as null.
        dest.writeParcelable(this.ContentRequestParameters, 0);
        dest.writeTypedList(this.Content_2);
    }

    public Section() {
    }

    /**
     * CREATOR calls this to read the fields back in the same order writeToParcel wrote them.
     */
    protected Section(Parcel in) {
        this.ID = in.readInt();
        this.Title = in.readString();
        this.DisplayType = in.readInt();
        this.Sort = in.readInt();
        this.CanRefresh = in.readByte() != 0;
        this.ContentRequestFromURI = in.readByte() != 0;
        this.ContentRequestURI = in.readString();
        this.ContentRequestParameters = in.readParcelable(ContentRequestParameters.class.getClassLoader());
        this.Content_2 = in.createTypedArrayList(Content.CREATOR);
    }

    /**
     * Lets Parcel-based transfers such as Intent extras and Bundles rebuild a Section; newArray
     * only allocates an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}

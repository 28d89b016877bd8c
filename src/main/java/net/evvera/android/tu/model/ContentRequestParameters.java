/*
 * Parcelable holder of five query strings. Only page size, page index and display type have
 * setters, and only display type, topic and tag have getters, so the page values are write-only
 * and topic and tag are read-only here. All five are parcelled as strings in declaration order.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The query values a section sends with its content request. All are text; page size and index
 * may hold placeholders such as "{pageSize}".
 */
public class ContentRequestParameters implements Parcelable {
    private String PageSize;
    private String PageIndex;
    private String DisplayType;
    private String Topic;
    private String Tag;

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getDisplayType() {
        return DisplayType;
    }

    public void setDisplayType(String displayType) {
        DisplayType = displayType;
    }

    public String getTopic() {
        return Topic;
    }

    public String getTag() {
        return Tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PageSize);
        dest.writeString(this.PageIndex);
        dest.writeString(this.DisplayType);
        dest.writeString(this.Topic);
        dest.writeString(this.Tag);
    }

    public ContentRequestParameters() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them; null values come back as null.
     */
    protected ContentRequestParameters(Parcel in) {
        this.PageSize = in.readString();
        this.PageIndex = in.readString();
        this.DisplayType = in.readString();
        this.Topic = in.readString();
        this.Tag = in.readString();
    }

    public static final Parcelable.Creator<ContentRequestParameters> CREATOR = new Parcelable.Creator<ContentRequestParameters>() {
        @Override
        public ContentRequestParameters createFromParcel(Parcel source) {
            return new ContentRequestParameters(source);
        }

        @Override
        public ContentRequestParameters[] newArray(int size) {
            return new ContentRequestParameters[size];
        }
    };
}

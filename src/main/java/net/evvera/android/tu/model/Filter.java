/*
 * Parcelable filter tab: an int ID followed by four strings, written and read in declaration order
 * so that a channel's Filters list can be rebuilt by CREATOR. Only DisplayTitle and Value have
 * getters.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A filter tab of a channel. Value is the condition sent with the content request; null means
 * no condition.
 */
public class Filter implements Parcelable {
    private int ID;
    private String Name;
    private String DisplayTitle;
    private String DisplayIcon;
    private String Value;

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDisplayTitle() {
        return DisplayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        DisplayTitle = displayTitle;
    }

    public void setDisplayIcon(String displayIcon) {
        DisplayIcon = displayIcon;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.DisplayTitle);
        dest.writeString(this.DisplayIcon);
        dest.writeString(this.Value);
    }

    public Filter() {
    }

    /**
     * A field added to writeToParcel must be read here at the same position, or every later field
     * shifts.
     */
    protected Filter(Parcel in) {
        this.ID = in.readInt();
        this.Name = in.readString();
        this.DisplayTitle = in.readString();
        this.DisplayIcon = in.readString();
        this.Value = in.readString();
    }

    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}

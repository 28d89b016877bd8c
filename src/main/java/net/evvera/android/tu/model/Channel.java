/*
 * Holds a channel's identity, display values, sort key and notice text, plus its Sections and
 * Filters lists. writeToParcel and the Parcel constructor walk the fields in one fixed order, with
 * the lists last as typed lists rebuilt by Section.CREATOR and Filter.CREATOR. Only Name and
 * DisplayTitle can be read back; the other fields can only be set here.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A channel of the main screen with its sections and filter tabs. Channels travel to the main
 * screen as a parcelable list extra, so sections and filters are parcelled with them.
 */
public class Channel implements Parcelable {
    private int ID;
    private String Name;
    private String DisplayTitle;
    private String DisplayIcon;
    private int Sort;
    private String NotifyContent;
    private List<Section> Sections;
    private List<Filter> Filters;

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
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

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setNotifyContent(String notifyContent) {
        NotifyContent = notifyContent;
    }

    public void setSections(List<Section> sections) {
        Sections = sections;
    }

    public void setFilters(List<Filter> filters) {
        Filters = filters;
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
        dest.writeInt(this.Sort);
        dest.writeString(this.NotifyContent);
        // writeTypedList records a null list as -1 and createTypedArrayList returns null for it,
        // so a missing Sections or Filters list is still null after the trip.
        dest.writeTypedList(this.Sections);
        dest.writeTypedList(this.Filters);
    }

    public Channel() {
    }

    /**
     * The reads must mirror writeToParcel: adding or reordering a field on only one side shifts
     * every later read.
     */
    protected Channel(Parcel in) {
        this.ID = in.readInt();
        this.Name = in.readString();
        this.DisplayTitle = in.readString();
        this.DisplayIcon = in.readString();
        this.Sort = in.readInt();
        this.NotifyContent = in.readString();
        this.Sections = in.createTypedArrayList(Section.CREATOR);
        this.Filters = in.createTypedArrayList(Filter.CREATOR);
    }

    /**
     * Used when channels are read back from a parcelled list.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}

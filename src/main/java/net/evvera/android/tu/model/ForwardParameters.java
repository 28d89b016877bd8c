/*
 * Parcelable pair of strings, Id then Url, read through getters. Both are parcelled as plain
 * strings, so either may be null and comes back null, and Content restores the pair through
 * readParcelable.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a tapped content or card leads: the id of a post, user, tag or topic, or the URL of a web
 * page, depending on the forward type. The id comes as text, as the callers parse it.
 */
public class ForwardParameters implements Parcelable {
    private String Id;
    private String Url;

    public String getId() {
        return Id;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Url);
    }

    public ForwardParameters() {
    }

    protected ForwardParameters(Parcel in) {
        this.Id = in.readString();
        this.Url = in.readString();
    }

    public static final Parcelable.Creator<ForwardParameters> CREATOR = new Parcelable.Creator<ForwardParameters>() {
        @Override
        public ForwardParameters createFromParcel(Parcel source) {
            return new ForwardParameters(source);
        }

        @Override
        public ForwardParameters[] newArray(int size) {
            return new ForwardParameters[size];
        }
    };
}

/*
 * Parcelable record of an image path and forward settings, read through getters. The booleans
 * travel as single bytes and ForwardParameters as a nested parcelable, in the same order on write
 * and read.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One content item of a section, such as an advertisement slide: its image and where a tap leads.
 */
public class Content implements Parcelable {
    private String ImagePath;
    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private ForwardParameters ForwardParameters;

    public String getImagePath() {
        return ImagePath;
    }

    public boolean isCanForward() {
        return CanForward;
    }

    public int getForwardType() {
        return ForwardType;
    }

    public boolean isForwardNeedSignin() {
        return ForwardNeedSignin;
    }

    public ForwardParameters getForwardParameters() {
        return ForwardParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ImagePath);
        // True is written as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(this.ForwardNeedSignin ? (byte) 1 : (byte) 0);
        // Null forward parameters are allowed and come back as null.
        dest.writeParcelable(this.ForwardParameters, 0);
    }

    public Content() {
    }

    /**
     * The field order here must match writeToParcel exactly, or the byte flags and the int are
     * read from the wrong positions.
     */
    protected Content(Parcel in) {
        this.ImagePath = in.readString();
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ForwardParameters = in.readParcelable(ForwardParameters.class.getClassLoader());
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}

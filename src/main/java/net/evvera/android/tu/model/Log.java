/*
 * Parcelable pair of public strings, Time then DisplayText, written and read in that order.
 * Because they are public fields, callers set and read them directly without accessors, and
 * CREATOR rebuilds each entry of a parcelled list.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an appointment's progress log (Appointment.Log_2): when it happened and the text
 * shown for it.
 */
public class Log implements Parcelable {
    public String Time;
    public String DisplayText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Time);
        dest.writeString(this.DisplayText);
    }

    public Log() {
    }

    protected Log(Parcel in) {
        this.Time = in.readString();
        this.DisplayText = in.readString();
    }

    public static final Parcelable.Creator<Log> CREATOR = new Parcelable.Creator<Log>() {
        @Override
        public Log createFromParcel(Parcel source) {
            return new Log(source);
        }

        @Override
        public Log[] newArray(int size) {
            return new Log[size];
        }
    };
}

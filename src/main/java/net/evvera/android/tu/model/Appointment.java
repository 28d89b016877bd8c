/*
 * Holds one appointment: its originating request, price and paid amounts, state, start, done and
 * cancel times, cancel reason, cancelling user, and a list of Log entries. It can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order with the same types, because the Parcel stores values only by
 * position. CREATOR is the entry point the platform uses to rebuild instances.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Appointment implements Parcelable {
    public long ID;
    public AppointmentRequest Request;
    public int AppointmentPriceAmount;
    public int PayedAmount;
    public int State;
    public String StartTime;
    public String DoneTime;
    public String CancelTime;
    public String CancelReason;
    public UserInfo CancelUser;
    public List<Log> Log_2;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // writeParcelable records the nested object's class, so readParcelable can rebuild it with
        // the class loader passed there. A null reference is written as a null marker and comes
        // back as null.
        dest.writeParcelable(this.Request, 0);
        dest.writeInt(this.AppointmentPriceAmount);
        dest.writeInt(this.PayedAmount);
        dest.writeInt(this.State);
        dest.writeString(this.StartTime);
        dest.writeString(this.DoneTime);
        dest.writeString(this.CancelTime);
        dest.writeString(this.CancelReason);
        dest.writeParcelable(this.CancelUser, 0);
        // The Log list is written as a typed list and rebuilt with Log.CREATOR.
        dest.writeTypedList(Log_2);
    }

    public Appointment() {
    }

    /**
     * Mirrors writeToParcel field by field. The nested AppointmentRequest and UserInfo are read
     * with their own class loaders.
     */
    protected Appointment(Parcel in) {
        this.ID = in.readLong();
        this.Request = in.readParcelable(AppointmentRequest.class.getClassLoader());
        this.AppointmentPriceAmount = in.readInt();
        this.PayedAmount = in.readInt();
        this.State = in.readInt();
        this.StartTime = in.readString();
        this.DoneTime = in.readString();
        this.CancelTime = in.readString();
        this.CancelReason = in.readString();
        this.CancelUser = in.readParcelable(UserInfo.class.getClassLoader());
        this.Log_2 = in.createTypedArrayList(Log.CREATOR);
    }

    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel source) {
            return new Appointment(source);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };
}

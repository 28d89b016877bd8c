/*
 * Holds one appointment request: the requested ability, request and appointment times, place,
 * memo, state, the requesting and target users, and a price type. It is passed between Android
 * components as a Parcelable. Three nested values (Ability, Place and the two UserInfo objects)
 * are written with writeParcelable and read back with each type's class loader. The read
 * constructor must follow the write order exactly, since the Parcel keeps only positions, not
 * field names.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentRequest implements Parcelable {
    public long ID;
    public Ability Capability;
    public String RequestTime;
    public String AppointmentTime;
    public Place Place;
    public String RequestMemo;
    public int State;
    public UserInfo RequestUser;
    public UserInfo TargetUser;
    public int PriceType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeParcelable(this.Capability, 0);
        dest.writeString(this.RequestTime);
        dest.writeString(this.AppointmentTime);
        dest.writeParcelable(this.Place, 0);
        dest.writeString(this.RequestMemo);
        dest.writeInt(this.State);
        dest.writeParcelable(this.RequestUser, 0);
        dest.writeParcelable(this.TargetUser, 0);
        dest.writeInt(this.PriceType);
    }

    public AppointmentRequest() {
    }

    /**
     * The reads here match writeToParcel one to one. Both user fields use the UserInfo class
     * loader, and they stay apart only by position: RequestUser first, then TargetUser.
     */
    protected AppointmentRequest(Parcel in) {
        this.ID = in.readLong();
        this.Capability = in.readParcelable(Ability.class.getClassLoader());
        this.RequestTime = in.readString();
        this.AppointmentTime = in.readString();
        this.Place = in.readParcelable(Place.class.getClassLoader());
        this.RequestMemo = in.readString();
        this.State = in.readInt();
        this.RequestUser = in.readParcelable(UserInfo.class.getClassLoader());
        this.TargetUser = in.readParcelable(UserInfo.class.getClassLoader());
        this.PriceType = in.readInt();
    }

    public static final Parcelable.Creator<AppointmentRequest> CREATOR = new Parcelable.Creator<AppointmentRequest>() {
        @Override
        public AppointmentRequest createFromParcel(Parcel source) {
            return new AppointmentRequest(source);
        }

        @Override
        public AppointmentRequest[] newArray(int size) {
            return new AppointmentRequest[size];
        }
    };
}

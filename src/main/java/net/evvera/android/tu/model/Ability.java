/*
 * Holds one offered ability with its name, description, state flags, day and hour prices, and
 * proof files. It can be passed between Android components as a Parcelable. A Parcel carries no
 * field names, so writeToParcel and the Parcel constructor must read and write the same fields in
 * the same order with the same types. CREATOR is the hook the platform calls to rebuild an
 * instance, or an array of them. The proof-file list is written and rebuilt through ProveFile's
 * own CREATOR.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Ability implements Parcelable {
    public long ID;
    public String Name;
    public String Description;
    public boolean Enable;
    public boolean Available;
    public List<ProveFile> ProveFiles;
    public long PricePerDay;
    public long PricePerHour;

    public Ability(long ID, String name, String description, boolean enable, boolean available, List<ProveFile> proveFiles, long pricePerDay, long pricePerHour) {
        this.ID = ID;
        Name = name;
        Description = description;
        Enable = enable;
        Available = available;
        ProveFiles = proveFiles;
        PricePerDay = pricePerDay;
        PricePerHour = pricePerHour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.Description);
        // Each boolean travels as one byte, 1 or 0. The reading side treats any nonzero byte as
        // true.
        dest.writeByte(this.Enable ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (this.Available ? 1 : 0));
        // A null list is written as a -1 length, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(ProveFiles);
        dest.writeLong(this.PricePerDay);
        dest.writeLong(this.PricePerHour);
    }

    public Ability() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side without
     * the other shifts every later value.
     */
    protected Ability(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.Description = in.readString();
        this.Enable = in.readByte() != 0;
        this.Available = in.readByte() != 0;
        this.ProveFiles = in.createTypedArrayList(ProveFile.CREATOR);
        this.PricePerDay = in.readLong();
        this.PricePerHour = in.readLong();
    }

    public static final Parcelable.Creator<Ability> CREATOR = new Parcelable.Creator<Ability>() {
        @Override
        public Ability createFromParcel(Parcel source) {
            return new Ability(source);
        }

        @Override
        public Ability[] newArray(int size) {
            return new Ability[size];
        }
    };
}

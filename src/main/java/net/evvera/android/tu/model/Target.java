/*
 * Holds another user's profile: identity, counters, flags, hobbies and albums. It can be passed
 * between Android components as a Parcelable. Apart from plain getters and setters, the only logic
 * is the parcel round trip. writeToParcel and the protected Parcel constructor must handle the
 * twenty fields in exactly the same order, with matching read and write calls. CREATOR turns a
 * Parcel back into an instance by calling that constructor.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Target implements Parcelable {
    private long ID;
    private String IMToken;
    private int Score;
    private boolean IsHot;
    private boolean IsRecommend;
    private String NickName;

    private String Avatar;

    private String Horoscope;
    private int Age;
    private boolean IsMale;
    private int UserLevel;
    private String Instructions;
    private boolean Offically;
    private String OfficallyInfo;
    private String UserLevelDescription;
    private int FollowCount;
    private int FollowingCount;
    private List<Hobby> Hobbies;
    private boolean Followed;
    /**
     * Exposed through getAlbum and setAlbum, which use the singular name for this list field.
     */
    private List<Album> albums;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getIMToken() {
        return IMToken;
    }

    public void setIMToken(String IMToken) {
        this.IMToken = IMToken;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public boolean isHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        IsHot = isHot;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getHoroscope() {
        return Horoscope;
    }

    public void setHoroscope(String horoscope) {
        Horoscope = horoscope;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public boolean isMale() {
        return IsMale;
    }

    public void setIsMale(boolean isMale) {
        IsMale = isMale;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public String getInstructions() {
        return Instructions;
    }

    public void setInstructions(String instructions) {
        Instructions = instructions;
    }

    public boolean isOffically() {
        return Offically;
    }

    public void setOffically(boolean offically) {
        Offically = offically;
    }

    public String getOfficallyInfo() {
        return OfficallyInfo;
    }

    public void setOfficallyInfo(String officallyInfo) {
        OfficallyInfo = officallyInfo;
    }

    public String getUserLevelDescription() {
        return UserLevelDescription;
    }

    public void setUserLevelDescription(String userLevelDescription) {
        UserLevelDescription = userLevelDescription;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }

    public int getFollowingCount() {
        return FollowingCount;
    }

    public void setFollowingCount(int followingCount) {
        FollowingCount = followingCount;
    }

    public List<Hobby> getHobbies() {
        return Hobbies;
    }

    public void setHobbies(List<Hobby> hobbies) {
        Hobbies = hobbies;
    }

    public boolean isFollowed() {
        return Followed;
    }

    public void setFollowed(boolean followed) {
        Followed = followed;
    }

    public List<Album> getAlbum() {
        return albums;
    }

    public void setAlbum(List<Album> album) {
        albums = album;
    }

    /**
     * Android looks this field up by the name CREATOR. createFromParcel delegates to
     * Target(Parcel), and newArray only allocates an array of the given size.
     */
    public static final Creator<Target> CREATOR = new Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel source) {
            return new Target(source);
        }

        @Override
        public Target[] newArray(int size) {
            return new Target[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The calls below define the wire layout: a long, then strings, ints and one-byte booleans
        // mixed together. Inserting a field anywhere needs the matching read inserted at the same
        // position in Target(Parcel).
        dest.writeLong(this.ID);
        dest.writeString(this.IMToken);
        dest.writeInt(this.Score);
        // Each boolean is one byte, 1 or 0; the reader maps any nonzero byte back to true.
        dest.writeByte(this.IsHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRecommend ? (byte) 1 : (byte) 0);
        // writeString accepts null and readString returns null for it, so unset strings survive
        // the round trip.
        dest.writeString(this.NickName);
        dest.writeString(this.Avatar);
        dest.writeString(this.Horoscope);
        dest.writeInt(this.Age);
        dest.writeByte(this.IsMale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.UserLevel);
        dest.writeString(this.Instructions);
        dest.writeByte(this.Offically ? (byte) 1 : (byte) 0);
        dest.writeString(this.OfficallyInfo);
        dest.writeString(this.UserLevelDescription);
        dest.writeInt(this.FollowCount);
        dest.writeInt(this.FollowingCount);
        // writeTypedList writes a count and then each Hobby's own contents without type tags, so
        // the reader must supply Hobby.CREATOR. A null list is written as count -1.
        dest.writeTypedList(this.Hobbies);
        // Followed sits between the two lists, so on the read side it must stay between the two
        // createTypedArrayList calls.
        dest.writeByte(this.Followed ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.albums);
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public Target() {
    }

    protected Target(Parcel in) {
        // Reads mirror writeToParcel one for one. For example, the first eight bytes are the long
        // ID, then the IMToken string, then the int Score.
        this.ID = in.readLong();
        this.IMToken = in.readString();
        this.Score = in.readInt();
        this.IsHot = in.readByte() != 0;
        this.IsRecommend = in.readByte() != 0;
        this.NickName = in.readString();
        this.Avatar = in.readString();
        this.Horoscope = in.readString();
        this.Age = in.readInt();
        this.IsMale = in.readByte() != 0;
        this.UserLevel = in.readInt();
        this.Instructions = in.readString();
        this.Offically = in.readByte() != 0;
        this.OfficallyInfo = in.readString();
        this.UserLevelDescription = in.readString();
        this.FollowCount = in.readInt();
        this.FollowingCount = in.readInt();
        // createTypedArrayList returns null when the stored count is -1, so a null Hobbies list
        // comes back as null, not as an empty list.
        this.Hobbies = in.createTypedArrayList(Hobby.CREATOR);
        this.Followed = in.readByte() != 0;
        this.albums = in.createTypedArrayList(Album.CREATOR);
    }
}

/*
 * Holds a user's public profile: ids and token, score and ranking flags, nickname, avatar, age,
 * sex, horoscope, level and its description, official status, follow counts, hobbies, followed
 * state and album. All fields are private and reached through getters and setters. The boolean
 * getters drop the "Is" prefix, and the album is reached through getAlbum and setAlbum even though
 * the field is named Album_2. The class is Parcelable, so writeToParcel and the Parcel constructor
 * must keep the same field order and types. Booleans travel as single bytes, while the Hobby and
 * Album lists are rebuilt through those types' CREATORs.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Author implements Parcelable {
    private long ID;//ID
    private String IMToken;//IMToken
    private long Score;//Score
    private boolean IsHot;//IsHot
    private boolean IsRecommend;//IsRecommend
    private String NickName;//NickName
    private String Avatar;//Avatar
    private String Horoscope;//Horoscope
    private int Age;//Age
    private boolean IsMale;//IsMale
    private int UserLevel;//UserLevel
    private String Instructions;//Instructions
    private boolean Offically;//Offically
    private String OfficallyInfo;//OfficallyInfo
    private String UserLevelDescription;//UserLevelDescription
    private long FollowCount;//FollowCount
    private long FollowingCount;//FollowingCount
    private List<Hobby> Hobbies;//Hobby array
    private boolean Followed;
    /**
     * Backs getAlbum and setAlbum, so code and serialized data that use the name Album_2 still
     * reach the same list.
     */
    private List<Album> Album_2;
    public List<Album> getAlbum() {
        return Album_2;
    }

    public void setAlbum(List<Album> album) {
        Album_2 = album;
    }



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

    public long getScore() {
        return Score;
    }

    public void setScore(long score) {
        Score = score;
    }

    /**
     * Returns the IsHot field. The boolean accessors are named isHot and setIsHot rather than
     * after the field.
     */
    public boolean isHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        this.IsHot = isHot;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.IsRecommend = isRecommend;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public String getHoroscope() {
        return Horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.Horoscope = horoscope;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public boolean isMale() {
        return IsMale;
    }

    public void setIsMale(boolean male) {
        IsMale = male;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        this.UserLevel = userLevel;
    }

    public String getInstructions() {
        return Instructions;
    }

    public void setInstructions(String instructions) {
        this.Instructions = instructions;
    }

    public boolean isOffically() {
        return Offically;
    }

    public void setOffically(boolean offically) {
        this.Offically = offically;
    }

    public String getOfficallyInfo() {
        return OfficallyInfo;
    }

    public void setOfficallyInfo(String officallyInfo) {
        this.OfficallyInfo = officallyInfo;
    }

    public String getUserLevelDescription() {
        return UserLevelDescription;
    }

    public void setUserLevelDescription(String userLevelDescription) {
        this.UserLevelDescription = userLevelDescription;
    }

    public long getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(long followCount) {
        this.FollowCount = followCount;
    }

    public long getFollowingCount() {
        return FollowingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.FollowingCount = followingCount;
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



    public Author() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel layout. The Parcel constructor reads each value back at the
     * same position, so a field added or moved here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.IMToken);
        dest.writeLong(this.Score);
        dest.writeByte(this.IsHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRecommend ? (byte) 1 : (byte) 0);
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
        dest.writeLong(this.FollowCount);
        dest.writeLong(this.FollowingCount);
        dest.writeTypedList(Hobbies);
        // Followed sits between the Hobbies list and the Album list. The constructor reads it at
        // that same position, after Hobbies is rebuilt.
        dest.writeByte(Followed ? (byte) 1 : (byte) 0);
        // A null album is written as a -1 length and comes back as null, not an empty list.
        dest.writeTypedList(Album_2);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Each boolean byte is true when
     * nonzero, and both lists are rebuilt with their element types' CREATORs.
     */
    protected Author(Parcel in) {
        this.ID = in.readLong();
        this.IMToken = in.readString();
        this.Score = in.readLong();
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
        this.FollowCount = in.readLong();
        this.FollowingCount = in.readLong();
        this.Hobbies = in.createTypedArrayList(Hobby.CREATOR);
        this.Followed = in.readByte() != 0;
        this.Album_2 = in.createTypedArrayList(Album.CREATOR);
    }

    /**
     * The platform calls createFromParcel to rebuild an Author from a parcel. newArray supplies
     * arrays of the right type.
     */
    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel source) {
            return new Author(source);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}

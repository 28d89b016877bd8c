/*
 * Holds a user's account and profile data, mapped from JSON keys by Gson's @SerializedName
 * annotations and carried across Android Parcels. The twenty-nine fields are spread through the
 * class, but the parcel layout is fixed by writeToParcel. The protected Parcel constructor, which
 * CREATOR calls, mirrors that layout, and the two sequences must stay identical. Most accessors
 * read or write a field directly. getBirthday is the exception: it runs the stored string through
 * DateUtils before returning it.
 */
package net.evvera.android.tu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.evvera.android.tu.util.DateUtils;

public class UserInfo implements Parcelable {
    /**
     * Gson matches JSON keys against the annotation string, not the Java name, so a field like id
     * is filled from "ID". Renaming a field leaves the mapping intact, but changing an annotation
     * changes which key fills that field.
     */
    @SerializedName("ID")
    private int id;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Avatar")
    private String Avatar;
    @SerializedName("MobileNumber")
    private String moblieNumber;
    @SerializedName("LoginName")
    private String loginName;
    @SerializedName("Password")
    private String password;
    /**
     * The key matched is literally "Brithday", as written here; a payload with any other spelling
     * leaves birthday null.
     */
    @SerializedName("Brithday")
    private String birthday;
    @SerializedName("IsMale")
    private boolean isMale;
    @SerializedName("MobileValidated")
    private boolean mobileValidated;
    @SerializedName("TrueName")
    private String trueName;
    @SerializedName("AccountState")
    private int accountState;
    @SerializedName("Horoscope")
    private String horoscope;
    @SerializedName("Age")
    private int age;
    @SerializedName("Career")
    private String career;
    @SerializedName("UserLevel")
    private int UserLevel;
    @SerializedName("Instructionsl")
    private String Instructionsl;
    @SerializedName("Offically")
    private boolean Offically;
    @SerializedName("OfficallyInfo")
    private String OfficallyInfo;
    @SerializedName("UserLevelDescription")
    private String UserLevelDescription;
    @SerializedName("FollowCount")
    private int FollowCount;
    @SerializedName("FollowingCount")
    private int FollowingCount;
    @SerializedName("Hobbies")
    private List<Hobby> Hobbies;
    @SerializedName("Followed")
    private boolean Followed;
    @SerializedName("Album")
    private List<Album> albums;

    @SerializedName("IMToken")
    private String IMToken;

    /**
     * This getter is declared before its field, which Java permits. Where a field sits in the
     * class has no effect on Gson mapping or on the parcel order.
     */
    public int getScore() {
        return Score;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public String getMotto() {
        return Motto;
    }

    public void setMotto(String motto) {
        Motto = motto;
    }

    /**
     * Score, Profession, Relationship and Motto are declared among the accessors, yet they are
     * still Gson-mapped. They are parceled last, after IMToken.
     */
    @SerializedName("Score")
    private int Score;

    public void setScore(int score) {
        Score = score;
    }
    /**
     * Writes the same isMale field as setIsMale.
     */
    public void setMale(boolean male) {
        isMale = male;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public String getInstructionsl() {
        return Instructionsl;
    }

    public void setInstructionsl(String instructionsl) {
        Instructionsl = instructionsl;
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

    @SerializedName("Profession")
    private String Profession;

    @SerializedName("Relationship")
    private String Relationship;

    @SerializedName("Motto")
    private String Motto;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getMoblieNumber() {
        return moblieNumber;
    }

    public void setMoblieNumber(String moblieNumber) {
        this.moblieNumber = moblieNumber;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored string passed through DateUtils.getyyMMddhhMMssTime, not the raw value.
     * setBirthday and writeToParcel use the raw string, so passing this getter's result back into
     * setBirthday stores the converted form instead.
     */
    public String getBirthday() {
        return DateUtils.getyyMMddhhMMssTime(birthday);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isMale() {
        return isMale;
    }

    public void setIsMale(boolean isMale) {
        this.isMale = isMale;
    }

    public boolean isMobileValidated() {
        return mobileValidated;
    }

    public void setMobileValidated(boolean mobileValidated) {
        this.mobileValidated = mobileValidated;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getIMToken() {
        return IMToken;
    }

    public void setIMToken(String IMToken) {
        this.IMToken = IMToken;
    }

    /**
     * No-arg constructor for building an instance through the setters; Gson also uses a no-arg
     * constructor when one exists.
     */
    public UserInfo() {

    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire layout: each write has a matching read at the same position in UserInfo(Parcel).
        // For example, after the int id and the nickName and Avatar strings, the fourth value is
        // moblieNumber.
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.Avatar);
        dest.writeString(this.moblieNumber);
        dest.writeString(this.loginName);
        dest.writeString(this.password);
        dest.writeString(this.birthday);
        // Booleans are written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isMale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mobileValidated ? (byte) 1 : (byte) 0);
        dest.writeString(this.trueName);
        dest.writeInt(this.accountState);
        dest.writeString(this.horoscope);
        dest.writeInt(this.age);
        dest.writeString(this.career);
        dest.writeInt(this.UserLevel);
        dest.writeString(this.Instructionsl);
        dest.writeByte(this.Offically ? (byte) 1 : (byte) 0);
        dest.writeString(this.OfficallyInfo);
        dest.writeString(this.UserLevelDescription);
        dest.writeInt(this.FollowCount);
        dest.writeInt(this.FollowingCount);
        // Typed lists carry a count plus each element's contents, and a null list is written as
        // -1. Followed sits between the two lists and must keep that position on the read side.
        dest.writeTypedList(this.Hobbies);
        dest.writeByte(this.Followed ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.albums);
        // The last five values are IMToken, Score, Profession, Relationship and Motto. Their order
        // differs from the declaration order, which is harmless only as long as the reader uses
        // this same order.
        dest.writeString(this.IMToken);
        dest.writeInt(this.Score);
        dest.writeString(this.Profession);
        dest.writeString(this.Relationship);
        dest.writeString(this.Motto);
    }

    protected UserInfo(Parcel in) {
        // Each read mirrors the write at the same position. Changing a type on one side only, for
        // instance reading id as a long, shifts every later value and corrupts the whole object.
        this.id = in.readInt();
        this.nickName = in.readString();
        this.Avatar = in.readString();
        this.moblieNumber = in.readString();
        this.loginName = in.readString();
        this.password = in.readString();
        this.birthday = in.readString();
        this.isMale = in.readByte() != 0;
        this.mobileValidated = in.readByte() != 0;
        this.trueName = in.readString();
        this.accountState = in.readInt();
        this.horoscope = in.readString();
        this.age = in.readInt();
        this.career = in.readString();
        this.UserLevel = in.readInt();
        this.Instructionsl = in.readString();
        this.Offically = in.readByte() != 0;
        this.OfficallyInfo = in.readString();
        this.UserLevelDescription = in.readString();
        this.FollowCount = in.readInt();
        this.FollowingCount = in.readInt();
        // createTypedArrayList returns null for a stored count of -1, so null hobby or album lists
        // stay null after the round trip.
        this.Hobbies = in.createTypedArrayList(Hobby.CREATOR);
        this.Followed = in.readByte() != 0;
        this.albums = in.createTypedArrayList(Album.CREATOR);
        this.IMToken = in.readString();
        this.Score = in.readInt();
        this.Profession = in.readString();
        this.Relationship = in.readString();
        this.Motto = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR; its position at the end of the class does not
     * matter. It builds instances through UserInfo(Parcel).
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}

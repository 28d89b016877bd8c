/*
 * Public-field holder for a profile: nickname, sex, age, horoscope, hobbies, talents, and an
 * avatar kept as a BmobFile. Unlike the other models here, it is not Parcelable.
 */
package net.evvera.android.tu.model;

import cn.bmob.v3.datatype.BmobFile;

import java.util.List;

public class Baby {
    public String NickName;
    public Boolean isMale;
    public Integer Age;
    public String Horoscope;
    public List<Hobby> Hobbies;
    public List<Talent> Talents;
    public BmobFile avatar;
}

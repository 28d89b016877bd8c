/*
 * Adds profile columns to BmobUser: avatar as a file and as a URL string, birthday, a nullable
 * isMale, role and phone text, and babies held both as a BmobRelation and as an embedded Baby
 * list.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.List;

public class _User extends BmobUser{

    public BmobRelation babies;

    public BmobFile avatar;

    public List<Baby> babysArray;

    public BmobDate birthday;

    public String avatarUrl;

    public Boolean isMale;

    public String virtualPhone;

    public String role;
}

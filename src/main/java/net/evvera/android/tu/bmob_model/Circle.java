/*
 * Bmob record with an icon file, a name, an embedded list of JoinCirclePeople entries, and
 * BmobRelation fields for notices, articles and joined users.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.List;

public class Circle extends BmobObject {

    public BmobFile Icon;

    public BmobRelation TopNotices;

    public BmobRelation CircleArticles;

    public String Name;

    public List<JoinCirclePeople> JoinedPeople;

    public BmobRelation HasJoinedUser;
}

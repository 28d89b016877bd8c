/*
 * Bmob record pairing one Follower _User with a Followings BmobRelation.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

public class UserFollow extends BmobObject{

    public BmobRelation Followings;

    public _User Follower;
}

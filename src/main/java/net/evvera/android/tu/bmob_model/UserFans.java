/*
 * Bmob record pairing one Idol _User with a Fans BmobRelation.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

public class UserFans extends BmobObject {

    public BmobRelation Fans;

    public _User Idol;

}

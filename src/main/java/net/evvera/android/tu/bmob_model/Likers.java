/*
 * Bmob record pairing a _User with a string creation time.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class Likers extends BmobObject {

    public _User User;

    public String createTime;
}

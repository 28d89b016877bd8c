/*
 * Bmob record tying a _User to a like flag and a string creation time.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class CircleLike extends BmobObject {

    public boolean isLike;

    public _User user;

    public String createTime;
}

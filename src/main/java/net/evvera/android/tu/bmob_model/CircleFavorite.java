/*
 * Bmob record tying a _User to a favorite flag and a string timestamp.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class CircleFavorite extends BmobObject {
    public boolean isFavortie;

    public String createTime;

    public _User User;
}

/*
 * Bmob record storing a user's id, name and headUrl as strings, with a creation time and
 * isDeleted.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class JoinCirclePeople extends BmobObject {

    public String headUrl;

    public String userName;

    public String userId;

    public boolean isDeleted;

    public String createTime;
}

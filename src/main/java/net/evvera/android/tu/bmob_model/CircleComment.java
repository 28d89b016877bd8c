/*
 * Bmob comment record keeping the author's id, name and headUrl as plain strings, plus isDeleted.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class CircleComment extends BmobObject {

    public String userId;

    public String headUrl;

    public String userName;

    public String Content;

    public String createTime;

    public boolean isDeleted;
}

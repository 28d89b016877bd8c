/*
 * Not a Bmob record; it only groups an author _User with a Posts list in memory.
 */
package net.evvera.android.tu.bmob_model;

import java.util.List;

/** 用作用户个人界面的model类，记录用户基本信息和帖子信息 */
public class UserPageData {

    public List<Posts> posts;

    public _User author;
}

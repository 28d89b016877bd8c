/*
 * Bmob comment record; Replied points to another PostsComments, and PostsId keeps the post id as
 * text.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class PostsComments extends BmobObject {

    public _User Author;

    public String Comment;

    public int Like;

    public PostsComments Replied;

    public String PostsId;

    public int Unlike;

}

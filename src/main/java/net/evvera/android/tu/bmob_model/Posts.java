/*
 * Bmob post record with an author, content, a Place, counters and BmobRelation fields for
 * comments, images, likers and tags. Raters is a list of string-to-integer maps, and the
 * lower-case fields hold embedded comment, like and image arrays.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.List;
import java.util.Map;

public class Posts extends BmobObject {

    public String Content;

    public BmobRelation Comments;

    public BmobRelation Images;

    public _User Author;

    public int LikeCount;

    public Place Place;

    public BmobRelation Likers;

    public boolean IsPromote;

    public BmobRelation Tags;

    public List<Map<String,Integer>> Raters;

    public int Private;

    public int Views;

    public List<String> ImageUrls;

    public List<PostsComments> commentsArray;

    public List<_User> likesArray;

    public List<PostImage> imageArray;

    /**
     * likeCount differs from LikeCount above only by case; Java treats them as two separate
     * fields.
     */
    public int likeCount;

    public int commentCount;

    public boolean isLikePost;
}

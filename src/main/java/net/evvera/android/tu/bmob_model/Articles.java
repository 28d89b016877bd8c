/*
 * Bmob article record: an author user, a cover kept both as a file and as a URL string, like and
 * view counts, and three BmobRelation fields.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

public class Articles extends BmobObject{

    public _User Author;

    public BmobRelation Comments;

    public BmobFile CoverImage;

    public String CoverImgUrl;

    public int LikePeoples;

    public BmobRelation Likers;

    public BmobRelation Orders;

    public String Tags;

    public String Title;

    public int Views;

}

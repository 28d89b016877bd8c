/*
 * Bmob record for a post inside a Circle, with its author, counters, cover, geo location and
 * quality flag. Body pieces, comments, likes and favorites are stored as embedded lists, while
 * ArticleOrders is a BmobRelation. The cover is held twice, as a BmobFile and as a URL string.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobGeoPoint;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.List;

public class CircleArticle extends BmobObject {

    public Circle InWhichCircle;

    public String Title;

    public int CommentCount;

    public int LikeCount;

    public int Views;

    public BmobFile CoverImage;

    public String CoverImageURL;

    public List<ArticleItem> ArticleItems;

    public List<CircleComment> Comments;

    public List<CircleLike> Likers;

    public BmobGeoPoint Location;

    public String SimpleText;// 简要描述

    public boolean isHighQuality;

    public _User Author;


    public BmobRelation ArticleOrders;

    public List<String> articleImgUrls;

    public List<CircleFavorite> Favorites;
}

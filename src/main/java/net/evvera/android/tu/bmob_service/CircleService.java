package net.evvera.android.tu.bmob_service;

import android.content.Context;

import cn.bmob.v3.BmobObject;

import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleItem;
import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.bmob_model.CircleFavorite;
import net.evvera.android.tu.bmob_model.CircleLike;
import net.evvera.android.tu.bmob_model._User;

/**
 * @ Description: 文章圈相关操作接口
 */
public interface CircleService {
    /**
     * 获取所有的文章圈
     * @param context Context
     * @param wrapper wrapper
     */
    void getCircles(Context context, BmobDataWrapper.HasDataWrapper<List<Circle>> wrapper);

    /**
     * 获取文章圈
     * @param context Context
     * @param circleId circleId
     * @param wrapper 回调
     */
    void getCircle(Context context, String circleId, BmobDataWrapper.HasDataWrapper<Circle> wrapper);

    /**
     * Looks up the Circle for the given article. The Circle comes back through wrapper.onSuccess,
     * and errors come back through onFailure with a code and a message.
     */
    void getCircleByArticle(Context context, String articleId, BmobDataWrapper.HasDataWrapper<Circle> wrapper);

    /**
     * NoDataWrapper carries no value, so the answer reaches the caller only through which callback
     * runs, onSuccess or onFailure. Callers must not expect a boolean.
     */
    void isJoinedCircle(Context context, String circleId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 退出
     * @param context Context
     * @param circleId circleId
     * @param wrapper 回调
     */
    void exitCircle(Context context, String circleId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 加入文章圈
     * @param context 内容
     * @param circleId 文章圈id
     * @param wrapper 回调
     */
    void joinCircle(Context context, String circleId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 获取参与文章圈人数
     * @param context Context
     * @param circleId circleId
     * @param wrapper 回调
     */
    void hasJoinedPeopleCount(Context context, String circleId, BmobDataWrapper.HasDataWrapper wrapper);

    /**
     * 获取文章圈的所有文章
     * @param context Context
     * @param circleId circleId
     * @param wrapper 回调
     */
    void getAllCircleArticles(Context context, String circleId, BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper);

    /**
     * 获取文章圈最新的一篇文章
     * @param context context
     * @param circleId circleId
     * @param wrapper 回调wrapper
     */
    void getNewestArticle(Context context, String circleId, BmobDataWrapper.HasDataWrapper<CircleArticle> wrapper);

    /**
     * 获取所有的文章圈文章, 按照最新时间排序
     * @param context Context
     * @param circleId circleId
     * @param page page
     * @param wrapper 回调
     */
    void getArticlesOrderByCreatedTime(Context context, String circleId, int page, int pageSize, BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper);

    /**
     * 获取本文章圈指定时间段的文章
     * @param context Context
     * @param circleId circleId
     * @param wrapper 回调
     */
    void getTodayCircles(Context context, String circleId, BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper);

    /**
     * 获得用户所有的文章
     * @param context Context
     * @param who userId
     * @param page page
     * @param wrapper 回调
     */
    void getUserAllArticles(Context context, String who, int page, int pageSize, BmobDataWrapper.HasDataWrapper<List<CircleArticle>> wrapper);

    /**
     * 发布一篇文章
     * @param context Context
     * @param circleId circleId 文章圈id
     * @param title title 标题
     * @param text text 文章内容
     * @param author author 作者
     * @param files articleItems 媒体文件
     * @param wrapper 回调
     */
    void uploadArticle(Context context, String circleId, String title, String text,
                       _User author, List<ArticleItem> files, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 获取文章中的图片列表
     * @param context Context
     * @param article CircleArticle
     * @param wrapper 回调
     */
    void getPhotosInArticle(Context context, CircleArticle article, BmobDataWrapper.HasDataWrapper<List<String>> wrapper);

    /**
     * 收藏当前文章
     * @param context Context
     * @param object CircleArticle
     * @param wrapper 回调
     */
    void favorite(Context context, BmobObject object, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 取消收藏当前文章
     * @param object CircleArticle
     * @param context Context
     * @param collections List<CircleFavorite> 收藏者列表
     * @param wrapper 回调
     */
    void cancelFavorite(CircleArticle object, Context context, List<CircleFavorite> collections, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 是否在列表中
     * @param context context
     * @param collections List<CircleFavorite> collections
     * @return true false
     */
    boolean isFavorited(Context context, List<CircleFavorite> collections);

    /**
     * 获取收藏列表以及人数
     * @param context Context
     * @param objectId String objectId
     * @param wrapper 回调
     */
    void getFavorites(Context context, String objectId, BmobDataWrapper.HasDataWrapper<List<CircleFavorite>> wrapper);

    /**
     * 直接通过objectId获取喜欢
     * @param context Context
     * @param objectId String objectId
     * @param wrapper 回调
     */
    void getLikers(Context context, String objectId, BmobDataWrapper.HasDataWrapper<List<CircleLike>> wrapper);

    /**
     * 喜欢某篇文章
     * @param context Context
     * @param object CircleArticle
     * @param wrapper 回调
     */
    void like(Context context, BmobObject object, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 取消喜欢某篇文章
     * @param object CircleArticle
     * @param context Context
     * @param circleLikes circleLikes
     * @param wrapper wrapper 回调
     */
    void cancelLike(CircleArticle object, Context context, List<CircleLike> circleLikes, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 查看是否已经喜欢此文章
     * @param context Context
     * @param circleLikes circlelikes
     * @return true false
     */
    boolean isLiked(Context context, List<CircleLike> circleLikes);

    /**
     * 根据文章id获得所有点赞
     * @param context Context
     * @param articleId articleid
     * @param wrapper 回调
     */
    void getLikePeople(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<List<_User>> wrapper);

    /**
     * 添加一次观看次数
     * @param context Context
     * @param objectId String objectId
     * @param wrapper wrapper
     */
    void addArticleViews(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);


}

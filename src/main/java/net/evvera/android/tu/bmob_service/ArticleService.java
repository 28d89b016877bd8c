package net.evvera.android.tu.bmob_service;

import android.content.Context;

import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleOrder;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model._User;

/**
 * @ Description: 文章相关操作接口
 */
public interface ArticleService {
    /**
     * 获取文章封面图片
     * @param context Context
     * @param articleId articleId
     * @param wrapper 回调
     */
    void getArticleCoverImage(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<ArticleOrder> wrapper);

    /**
     * 获取最新的（默认）文章
     * @param context Context
     * @param page page
     * @param number number
     * @param wrapper  回调
     */
    void getArticles(Context context, int page, int number, BmobDataWrapper.HasDataWrapper<List<Articles>> wrapper);

    /**
     * 获取文章的点赞名单以及点赞总量
     * @param context Context
     * @param articleId 文章id
     * @param wrapper 回调
     */
    void getLikePeople(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<List<_User>> wrapper);
}

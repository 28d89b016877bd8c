/*
 * Reads article data from the Bmob backend: a paged list of articles with their authors filled in,
 * the cover image of one article, and the users who liked one article. Each method builds a
 * BmobQuery, runs it asynchronously and passes the result, or the SDK's error code and message, to
 * the given wrapper. The class is a lazily created singleton.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleOrder;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.ArticleService;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;

public class ArticleServiceImpl implements ArticleService {

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile ArticleServiceImpl INSTANCE;

    private ArticleServiceImpl() {

    }

    public static ArticleServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (ArticleServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ArticleServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getArticles(Context context, int limit, int dataIndex,
                            final BmobDataWrapper.HasDataWrapper<List<Articles>> wrapper) {
        BmobQuery<Articles> query = new BmobQuery<>();

        // The leading minus sorts descending, so the highest Priority comes first.
        query.order("-Priority");
        query.include("Author");
        // Skip and limit together page the results. For example, limit 10 with dataIndex 20
        // returns the 21st to 30th articles in Priority order.
        query.setLimit(limit);
        query.setSkip(dataIndex);

        query.findObjects(context, new FindListener<Articles>() {
            @Override
            public void onSuccess(List<Articles> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getArticleCoverImage(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<ArticleOrder> wrapper) {

        // Only the objectId is set, because a pointer to this stub is enough to name the article
        // whose Orders relation is queried. The article itself is never fetched.
        Articles articles = new Articles();
        articles.setObjectId(articleId);

        BmobQuery<ArticleOrder> query = new BmobQuery<>();

        query.addWhereRelatedTo("Orders", new BmobPointer(articles));
        // The order is ascending by Index, so the loop below picks the lowest-indexed entry that
        // has an image.
        query.order("Index");

        query.findObjects(context, new FindListener<ArticleOrder>() {

            @Override
            public void onSuccess(List<ArticleOrder> list) {
                for (ArticleOrder item : list) {
                    // Example: for entries with Index 0 (no image), 1 (image) and 2 (image), entry
                    // 1 is returned.
                    if (item.Image != null) {
                        wrapper.onSuccess(item);
                        return;
                    }
                }
                // When no entry has an image, or there are no entries, the result is success with
                // null, so callers must handle a null cover.
                wrapper.onSuccess(null);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getLikePeople(Context context, String articleId, final BmobDataWrapper.HasDataWrapper<List<_User>> wrapper) {
        BmobQuery<_User> query = new BmobQuery<>();
        Articles articles = new Articles();
        articles.setObjectId(articleId);

        // This uses the same stub-pointer approach to list the users in the article's Likers
        // relation.
        query.addWhereRelatedTo("Likers", new BmobPointer(articles));

        query.findObjects(context, new FindListener<_User>() {
            @Override
            public void onSuccess(List<_User> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }
}

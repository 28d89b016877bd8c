/*
 * Runs Bmob cloud queries about promotions and hands each result to a callback the caller passes
 * in. One lazily created instance serves all callers. Each method builds a BmobQuery and sends it
 * with findObjects. It then forwards the listener's success or error into the given
 * BmobDataWrapper, so results arrive asynchronously rather than as return values. Posts are tied
 * to a promotion through its "Applicants" relation, and both post queries filter on that relation.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PromotionService;

public class PromotionServiceImpl implements PromotionService {
    /**
     * Marked volatile so that a thread reading it in getInstance's unlocked check sees a fully
     * constructed object, not a half-initialised one.
     */
    private static volatile PromotionServiceImpl INSTANCE;

    private PromotionServiceImpl() {
    }

    public static PromotionServiceImpl getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (PromotionServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PromotionServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void isUserJoinedPromotion(Context context, String promotionId, String userId, BmobDataWrapper.NoDataWrapper wrapper) {
        BmobQuery<Posts> query = new BmobQuery<>();
        Promotions promotions = new Promotions();
        promotions.setObjectId(promotionId);
        // The promotion object carries only its objectId, which is all the pointer needs to limit
        // results to posts in that promotion's Applicants relation.
        query.addWhereRelatedTo("Applicants", new BmobPointer(promotions));
        _User author = new _User();
        author.setObjectId(userId);
        query.addWhereEqualTo("Author", author);
        query.findObjects(context, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                // Any matching post means the user has joined. An empty list is reported through
                // onFailure with code 0 and an empty message.
                if (list.size() > 0)
                    wrapper.onSuccess();
                else
                    wrapper.onFailure(0, "");
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getPromotions(Context context, BmobDataWrapper.HasDataWrapper<List<Promotions>> wrapper) {
        BmobQuery<Promotions> query = new BmobQuery<>();
        // include("Author") returns each Author pointer as a filled-in object instead of an id
        // alone.
        query.include("Author");
        query.findObjects(context, new FindListener<Promotions>() {
            @Override
            public void onSuccess(List<Promotions> promotions) {
                wrapper.onSuccess(promotions);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getPostsInPromotion(Context context, String promotionId, int pageSize, int skipTo, BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper) {
        BmobQuery<Posts> query = new BmobQuery<>();
        Promotions promotions = new Promotions();
        promotions.setObjectId(promotionId);
        query.addWhereRelatedTo("Applicants", new BmobPointer(promotions));
        query.include("Author");
        // The "-" prefix sorts by LikeCount descending, so the most-liked posts come first.
        query.order("-LikeCount");
        // Posts whose Private field equals 1 are left out of the page.
        query.addWhereNotEqualTo("Private", 1);
        // Limit and skip give offset paging: pageSize 10 with skipTo 20 returns the third page of
        // ten posts.
        query.setLimit(pageSize);
        query.setSkip(skipTo);
        query.findObjects(context, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }
}

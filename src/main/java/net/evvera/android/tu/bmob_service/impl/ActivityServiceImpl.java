/*
 * Finds the promotions the current user has taken part in. It fetches all promotions, then runs
 * one follow-up query per promotion for the posts in its Applicants relation, with their authors
 * included. Each follow-up reports to the same wrapper on its own, so the caller gets one callback
 * per promotion, in whatever order the responses arrive. That callback is onSuccess with the
 * promotion when the current user wrote one of its applicant posts, and onFailure otherwise. The
 * class is a lazily created singleton.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.ActivityService;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;

public class ActivityServiceImpl implements ActivityService {

    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile ActivityServiceImpl INSTANCE;

    private ActivityServiceImpl() {
    }

    public static ActivityServiceImpl getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (ActivityServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ActivityServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 返回用户参与过的活动，即活动的申请中含有当前用户发布的帖子
     */
    @Override
    public void getUserActivity(final Context context, final BmobDataWrapper.HasDataWrapper<Promotions> wrapper) {

        BmobQuery<Promotions> query = new BmobQuery<>();

        query.findObjects(context, new FindListener<Promotions>() {
            @Override
            public void onSuccess(final List<Promotions> promotionsList) {
                // Example: with three promotions where the user applied only to the second, the
                // wrapper gets onFailure, onSuccess(second) and onFailure, in arrival order.
                int count = promotionsList.size();

                for (int i = 0; i < count; i++) {
                    // The loop index is copied into a final local so the inner listener can still
                    // read it after the loop has moved on.
                    final int j = i;
                    BmobQuery<Posts> postQuery = new BmobQuery<>();
                    // Including Author fills in the author object, so its objectId can be compared
                    // below.
                    postQuery.addWhereRelatedTo("Applicants", new BmobPointer(promotionsList.get(i)));
                    postQuery.include("Author");
                    postQuery.findObjects(context, new FindListener<Posts>() {
                        @Override
                        public void onSuccess(List<Posts> list) {
                            for (Posts item : list) {
                                if (item.Author.getObjectId().equals(BmobUser.getCurrentUser(context, _User.class).getObjectId())) {
                                    wrapper.onSuccess(promotionsList.get(j));
                                    return;
                                }
                            }
                            // Reached when none of this promotion's applicant posts is by the
                            // current user, including when it has no applicants. It reports code 0
                            // rather than an SDK error code.
                            wrapper.onFailure(0, "");
                        }

                        @Override
                        public void onError(int i, String s) {
                            wrapper.onFailure(i, s);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                // Only the initial promotion query failed here, so no per-promotion queries are
                // started.
                wrapper.onFailure(i, s);
            }
        });
    }
}

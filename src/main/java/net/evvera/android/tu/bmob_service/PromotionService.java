package net.evvera.android.tu.bmob_service;

import android.content.Context;

import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;

/**
 * @ Description: 活动相关操作
 */
public interface PromotionService  {
    /**
     * 获得最新的活动列表
     * @param context Context
     * @param wrapper 回调
     */
    void getPromotions(Context context, BmobDataWrapper.HasDataWrapper<List<Promotions>> wrapper);

    /**
     * 确认此用户是否参与该活动
     * @param context Context
     * @param objectId activityId
     * @param userId userId
     * @param wrapper 0, 1
     */
    void isUserJoinedPromotion(Context context, String objectId, String userId, final BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 获得某个活动的参与名单, 且分页返回post列表
     * @param context Context
     * @param objectId activityId
     * @param skip BmobSkip
     * @param limit BmobLimit
     * @param wrapper 回调
     */
    void getPostsInPromotion(Context context, String objectId, int skip, int limit, final BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper);


}

package net.evvera.android.tu.bmob_service;

import android.content.Context;

import net.evvera.android.tu.bmob_model.Promotions;

/**
 * @ Description: 活动相关操作接口
 */
public interface ActivityService {
    /**
     * 获取用户的活动
     * @param context Context
     * @param wrapper HasDataWrapper 回调
     */
    void getUserActivity(Context context, BmobDataWrapper.HasDataWrapper<Promotions> wrapper);
}

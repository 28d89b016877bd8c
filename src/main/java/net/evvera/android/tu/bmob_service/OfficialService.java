package net.evvera.android.tu.bmob_service;

import android.content.Context;

import java.util.List;

import net.evvera.android.tu.bmob_model.OfficialNotice;

/**
 * @ Description: 官方操作接口, 如获取官方发布的一些信息
 */
public interface OfficialService {
    /**
     * 获取官方公告
     * @param context Context
     * @param wrapper 回调
     */
    void getOfficialNotivies(Context context, final BmobDataWrapper.HasDataWrapper<List<OfficialNotice>> wrapper);
}

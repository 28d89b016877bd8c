package net.evvera.android.tu.bmob_service;

import android.content.Context;

import java.util.List;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;

/**
 * @ Description: 有关幼儿园的操作接口
 */
public interface EducationService {

    /**
     * 获取幼儿园封面图片
     * @param context Context
     * @param wrapper 回调
     */
    void getCoverImage(Context context, final BmobDataWrapper.HasDataWrapper<String> wrapper);

    /**
     * 获取某个幼儿园的所有班级
     * @param context Context
     * @param page page
     * @param pageSize pageSize
     * @param wrapper 回调
     */
    void getClassesInAgency(Context context, String agencyId, int page, int pageSize,
                            final BmobDataWrapper.HasDataWrapper<List<Classes>> wrapper);

    /**
     * 根据objectId获得这个幼儿园
     * @param context Context
     * @param objectId objectId
     * @param wrapper DataWrapper
     */
    void getAgencyById(Context context, String objectId, final BmobDataWrapper.HasDataWrapper<Agency> wrapper);

    /**
     * 获得某个幼儿园的年龄段
     * @param context Context
     * @param agencyId agencyId
     * @param wrapper DataWrapper
     */
    void getAgencyAgeRange(Context context, String agencyId, final BmobDataWrapper.HasDataWrapper<String> wrapper);

    /**
     * 获取所有的学校列表
     * @param context Context
     * @param skip BmobSkip
     * @param limit BmobLimit
     * @param wrapper DataWrapper
     */
    void getAllAgencies(Context context, int skip, int limit, final BmobDataWrapper.HasDataWrapper<List<Agency>> wrapper);

    /**
     * 获取班级封面
     * @param context Context
     * @param agencyId agencyId
     * @param wrapper DataWrapper
     */
    void getClassCoverImage(Context context, String agencyId, final BmobDataWrapper.HasDataWrapper<String> wrapper);
}

package net.evvera.android.tu.bmob_service;

import android.content.Context;

import cn.bmob.v3.BmobObject;

import java.util.List;

/**
 * @ Description: 基础的内容服务, 主要用来处理文件上传下载, 以及关系型数据查询
 */
public interface BaseService {

    /**
     * 获取关系数据
     * @param context Context
     * @param objectId objectId
     * @param relationKey relationKey
     * @param orders 排序顺序
     * @param clazz Class<? extends BmobObject>
     * @param wrapper 回调接口
     */
    <T extends BmobObject> void getRelationData(Context context, String objectId, String relationKey,
                                                    String[] orders, Class<? extends BmobObject> clazz,
                                                    BmobDataWrapper.HasDataWrapper<List<T>> wrapper);

    /**
     * 单独上传一个文件
     * @param context context
     * @param localPath 本地路径
     * @param wrapper callback
     */
    void uploadSingleFile(Context context, String localPath, BmobDataWrapper.HasDataWrapper<String> wrapper);

    /**
     * 上传图片
     * @param context context
     * @param localPaths 本地路径
     * @param wrapper 回调接口
     */
    void uploadPhotos(Context context, String[] localPaths, BmobDataWrapper.HasDataWrapper<List<String>> wrapper);

}

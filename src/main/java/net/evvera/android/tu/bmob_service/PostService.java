package net.evvera.android.tu.bmob_service;

import android.content.Context;

import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model._User;

/**
 * @ Description: 帖子的相关操作
 */
public interface PostService {
    /**
     * 获取最新的家长发布的帖子
     * @param context Context
     * @param skip BmobSkip
     * @param limit BmobLimit
     * @param wrapper 回调
     */
    void getPosts(Context context, int skip, int limit, final BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper);

    /**
     * is like this post?
     * @param context Contex
     * @param objectId objectId
     * @param wrapper 0, 1
     */
    void isLikeThisPost(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 喜欢此文章
     * @param context Context
     * @param objectId postId
     * @param wrapper BmobDataWrapper.NoDataWrapper
     */
    void likePost(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 取消喜欢此文章
     * @param context Context
     * @param objectId postId
     * @param wrapper BmobDataWrapper.NoDataWrapper
     */
    void cancelLikePost(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 发表评论
     * @param context Context
     * @param postId postId
     * @param comment 评论
     * @param wrapper BmobDataWrapper.NoDataWrapper
     */
    void sendComment(Context context, String postId, String comment, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 获取帖子的所有评论
     * @param context Context
     * @param postId postId
     * @param wrapper BmobDataWrapper.HasDataWrapper<List<PostsComments>>
     */
    void getPostComments(Context context, String postId, BmobDataWrapper.HasDataWrapper<List<PostsComments>> wrapper);

    /**
     * 获取帖子的点赞
     * @param context Context
     * @param postId postId
     * @param wrapper BmobDataWrapper.HasDataWrapper<List<_User>>
     */
    void getPostLikes(Context context, String postId, BmobDataWrapper.HasDataWrapper<List<_User>> wrapper);

    /**
     * 上传图片
     * @param context Context
     * @param postId postId
     * @param type type(0-图片 1-视频)
     * @param localPath localPath
     * @param wrapper BmobDataWrapper.NoDataWrapper
     */
    void uploadImage(Context context, String localPath, int type, String postId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 获取帖子里的所有图片和视频
     * @param context Context
     * @param objectId objectId
     * @param wrapper BmobDataWrapper.HasDataWrapper<List<MediaFile>>
     */
    void getPhotoInPost(Context context, String objectId, BmobDataWrapper.HasDataWrapper<List<MediaFile>> wrapper);

    /**
     * 发布新帖子
     * @param context Context
     * @param title 标题
     * @param content 短评
     * @param location 地点
     * @param latitude 纬度
     * @param longitude 经度
     * @param mediaFile 媒体文件
     * @param isPublic 是否公开
     * @param wrapper BmobDataWrapper.NoDataWrapper
     */
    void post(Context context, String title, List<String> mediaFile, String content, String location,
                     double latitude, double longitude, List<String> tags, boolean isPublic,
                     BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 删除发布的帖子
     * @param context 内容
     * @param objectId postId
     * @param wrapper BmobDataWrapper.NoDataWrapper
     */
    void deletePost(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 浏览数+1
     */
    void addPostViews(Context context, String objectId, int action, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 帖子上锁
     */
    void lockPost(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 解锁帖子
     * @param context Context
     * @param objectId objectId
     * @param wrapper wrapper
     */
    void unlockPost(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

}

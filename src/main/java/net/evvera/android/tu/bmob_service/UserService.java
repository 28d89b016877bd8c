package net.evvera.android.tu.bmob_service;

import android.content.Context;

import cn.bmob.v3.datatype.BmobFile;

import java.util.Date;
import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;

/**
 * @ Description: 和用户相关的操作
 */
public interface UserService {
    /**
     * 注册用户
     * @param context Context
     * @param username 手机号
     * @param password 密码
     * @param nickname 昵称
     * @param gender 性别
     * @param campus 校区
     * @param sysTime 统一时间
     * @param rawPassword 原始密码
     * @param email 邮箱
     * @param wrapper 回调
     */
    void register(Context context, String username, String password, Date createdAt,
                  String nickname, String gender, String campus, Date sysTime,
                  String rawPassword, String email,
                  BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 用微信openId注册用户
     * @param context Context
     * @param wechatOpenId String wechatOpenId(unique id)
     * @param avatarURL String avatarURL 微信头像
     * @param wrapper BmobDataWrapper.NoDataWrapper
     */
    void registerByWeChat(Context context, String wechatOpenId, String nickname, String avatarURL, String campus,
                                 String amount, BmobDataWrapper.NoDataWrapper wrapper);


    /**
     * 用第三方登录方式用户注册
     * @param context Context
     * @param id 第三方账号id
     * @param platform 第三方平台
     * @param wrapper wrapper
     */
    void registerByThird(Context context, String id, String platform, String nickname, String campus,
                         BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 通过登录接口获取用户信息
     * @param context Context
     * @return 当前用户
     */
    _User getCurrentUser(Context context);

    /**
     * 修改用户的头像和名称
     * @param context context
     * @param file 头像
     * @param name 名称
     */
    void updateUserInfo(Context context, BmobFile file, String name, String gender, String relationToBaby, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 编辑用户个人信息
     * @param context Context
     * @param userId userId
     * @param nickname nickname
     * @param birthday birthday
     * @param gender gender
     * @param wechatNo wechatNo
     * @param emergentCall emergencyCall
     * @param wrapper wrapper
     */
    void editUserInfo(Context context, String userId, String nickname, Date birthday, String gender, String wechatNo,
                      String emergentCall, String headerUrl, Date updatedAt, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 获取家长孩子列表
     * @param context Context
     * @param sysTime sysTime
     * @param wrapper wrapper callback
     */
    void getCurrentUserBabies(Context context, int sysTime, BmobDataWrapper.HasDataWrapper wrapper);

    /**
     * 更新家长孩子信息
     * @param context Context
     * @param name 孩子姓名
     * @param gender 孩子性别
     * @param birthday 孩子生日
     */
    void updateUserBabyInfo(Context context, String name, String gender, String birthday, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 获取所有课程信息图续接
     * @param context Context
     * @param wrapper wrapper callback
     */
    void getClassBookList(Context context, BmobDataWrapper.HasDataWrapper<List<ReserveClass>> wrapper);

    /**
     * 上传头像
     * @param context Context
     * @param localPath localPath
     */
    void uploadAvatar(Context context, String localPath, BmobDataWrapper.HasDataWrapper<BmobFile> wrapper);

    /**
     * 获取当前用户的关注列表
     * @param context Context
     * @param wrapper 回调wrapper
     */
    void getCurrentUserFollowing(Context context, int sysTime, BmobDataWrapper.HasDataWrapper<List<UserFollow>> wrapper);

    /**
     * 获取用户所有发布的文章
     * @param context Context
     * @param wrapper wrapper
     */
    void getUserAllPosts(Context context, BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper);

    /**
     * 获取其他用户所有发表的文章，按降序排列
     * @param context Context
     * @param skip 跳过
     * @param limit 返回
     * @param wrapper wrapper
     */
    void getCurrentUserAllPosts(Context context, String userId, int skip, int limit, BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper);
    /**
     * Takes the same parameters and returns the same Posts type as getCurrentUserAllPosts. skip is
     * the number of records to pass over and limit is how many to return. For example, the third
     * page of 10 is skip = 20, limit = 10.
     */
    void getCurrentUserAllDiary(Context context, String userId, int skip, int limit, BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper);

    /**
     * 获取用户的关注者
     * @param context Context
     * @param userId userId
     * @param wrapper 回调
     */
    void getUserFollowers(Context context, String userId, BmobDataWrapper.HasDataWrapper<List<_User>> wrapper);

    /**
     * 获取用户的关注列表
     * @param context Context
     * @param userId userId
     * @param wrapper 回调
     */
    void getUserFollowings(Context context, String userId, BmobDataWrapper.HasDataWrapper<List<_User>> wrapper);

    /**
     * 特别关注这个用户
     * @param context Context
     * @param objectId objectId
     * @param wrapper 回调
     */
    void followUser(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 取消关注这个用户
     * @param context Context
     * @param objectId objectId
     * @param wrapper 回调
     */
    void cancelFollowingUser(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

    /**
     * 判断是否正在关注这个人
     * @param context Contex
     * @param objectId objectId
     * @param wrapper 回调
     */
    void isFollowingThisUser(Context context, String objectId, BmobDataWrapper.NoDataWrapper wrapper);

}

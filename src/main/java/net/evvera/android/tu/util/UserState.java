/*
 * The five user actions that LoginHelper forwards, each given the Context to act from.
 */
package net.evvera.android.tu.util;

import android.content.Context;

public interface UserState {
    void like(Context context);//点赞
    void comment(Context context);//评论
    void checkSchedule(Context context);//查看日程表
    void askMe(Context context);//询问课程
    void myInfo(Context context);//我的信息（消息）
}

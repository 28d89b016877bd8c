/*
 * Fragment contract that receives a nickname, follower and following counts as strings, and an
 * avatar URL.
 */
package net.evvera.android.tu.view;

public interface IMyCenterView extends IBaseFragView {
    void setNickName(String nickName);

    void setFollowers(String followers);

    void setFollowings(String followings);

    void setAvatar(String url);
}

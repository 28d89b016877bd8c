/*
 * Paired getters and setters for a profile form: nickname, avatar, birthday and role, plus a BB
 * set of nickname, avatar and birthday, all as strings. Bound to MVPBaseActivity, with a loading
 * dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface IEditInfoFragView extends IBaseView<MVPBaseActivity> {

    String getNickeName();

    String getAvatar();

    String getBirthDay();

    String getRole();

    String getBBNickName();

    String getBBAvatar();

    String getBBBirthDay();

    void setAvatar(String avatarUrl);

    void setBirthDay(String birthDay);

    void setBBBirthDay(String birthDay);

    void setBBAvatar(String bbAvatarUrl);

    void setNickName(String nickName);

    void setBBNickName(String bbNickName);

    void setRole(String role);

    void showLoadingDialog();

    void hideLoadingDialog();
}

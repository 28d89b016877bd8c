/*
 * Setters let a presenter fill the registration or profile edit form: nickname, birthday, role and
 * avatar, plus a second set of BB-named fields, alongside a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.RegisterOrEditInfoActivity;

public interface IRegisterOrEditInfoView extends IBaseView<RegisterOrEditInfoActivity>{
    void setNickName(String nickName);
    void setBirthDay(String birthDay);
    void setRole(String role);
    void showLoadingDialog();
    void hideLoadingDialog();
    void setAvatar(String url);
    void setBBNickName(String nickName);
    void setBBBirthDay(String birthDay);
    void setBBAvatar(String url);
}

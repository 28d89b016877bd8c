/*
 * Contract for MyInfoLazyLoadFragment that receives the head URL, nickname, relationship,
 * birthday, profession and motto as strings, and toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.fragment.MyInfoLazyLoadFragment;

public interface IMyInfoView extends IBaseView<MyInfoLazyLoadFragment> {

    void setUserHead(String url);

    void setNickName(String nickName);

    void setRelationship(String relationship);

    void setBirthDay(String birthday);

    void setProfession(String profession);

    void setMotto(String motto);

    void showLoadingDialog();

    void hideLoadingDialog();
}

/*
 * Contract for RegisterOrEditInfoActivity that exposes the entered phone, nickname, password,
 * birthday and validate code as strings, returns the head ImageView, and starts picking a head
 * image from photos.
 */
package net.evvera.android.tu.view;

import android.widget.ImageView;

import net.evvera.android.tu.ui.activity.RegisterOrEditInfoActivity;

public interface ICompleteInfoView extends IBaseView<RegisterOrEditInfoActivity>{
    String getPhoneNumber();

    String getNickName();

    String getPassWord();

    String getBirthDay();

    void setBirthDay(String birthDay);

    ImageView getImgHead();

    void selectHeadImgFromPhoto();

    String getValidateCode();

    void showParentProgressDialog();

    void hideParentProgressDialog();
}

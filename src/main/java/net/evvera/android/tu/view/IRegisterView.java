/*
 * Registration view: the presenter pulls phone number, validate code and password from it and
 * toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import android.app.Activity;

public interface IRegisterView extends IBaseView<Activity>{
    String getPhoneNumber();
    String getValidateCode();
    String getPassWord();
    void showLoadingProgressDialog();
    void hideLoadingProgressDialog();
}

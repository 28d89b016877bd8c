/*
 * Contract for LoginActivity that reads the phone number and password and toggles a progress
 * dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.LoginActivity;

public interface ILoginView extends IBaseView<LoginActivity> {
    String getPhoneNumber();

    String getPassWord();

    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();
}

/*
 * Login view, not tied to IBaseView: it supplies the entered user info and shows progress or a
 * login failure.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.model.UserInfo;

public interface IUserLoginView {
    UserInfo getUserInfo();
    void showProgressDialog();
    void hideProgressDialog();
    void showLoginFailed();
}

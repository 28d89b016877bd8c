/*
 * Presenter bound to the user-info view; it adds nothing to the base presenter.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IUserPageUserInfoView;

public class UserPageUserInfoPresenter extends BasePresenter<IUserPageUserInfoView> {
}

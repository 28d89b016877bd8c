/*
 * View type binding the user info fragment to IBaseView; it adds no methods.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.fragment.UserPageUserInfoLazyLoadFragment;

public interface IUserPageUserInfoView extends IBaseView<UserPageUserInfoLazyLoadFragment>{}

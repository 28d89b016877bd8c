/*
 * User ability page view: a presenter hands it a list of titles and a list of photo strings to
 * show, and toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.ui.activity.UserAbilityPageActivity;

public interface IUserAbilityPageView extends IBaseView<UserAbilityPageActivity>{
    void showUserAbilityTitle(List<String> titleList);
    void showUserAbilityPhotos(List<String> photoList);
    void showLoadingDialog();
    void hideLoadingDialog();
}

/*
 * User page view taking the user, posts by type, and page data in two forms. setData spells out
 * the model package because the bmob_model UserPageData holds the short name.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.UserPageData;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.UserPageActivity;

public interface IUserPageView extends IBaseView<UserPageActivity> {
    void setUserData(_User user);
    void setPostsData(Posts p, int postsType);
    void setData(net.evvera.android.tu.model.UserPageData d);
    void setBmobData(UserPageData data);
    void showLoadingDialog();
    void hideLoadingDialog();
}

/*
 * History-post fragment view that accepts posts either as a list of model Post objects or as one
 * bmob UserPageData, and toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.UserPageData;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.ui.fragment.UserPageHistoryPostLazyLoadFragment;

public interface IUserPageFragView extends IBaseView<UserPageHistoryPostLazyLoadFragment>{
    void setData(List<Post> postList);
    void setBmobData(UserPageData bmobDatas);
    void showLoadingDialog();
    void hideLoadingDialog();
}

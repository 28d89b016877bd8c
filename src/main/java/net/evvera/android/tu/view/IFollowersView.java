/*
 * Contract bound to MVPBaseActivity that receives a list of _User entries and toggles a loading
 * dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface IFollowersView extends IBaseView<MVPBaseActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void setDatas(List<_User> list);
}

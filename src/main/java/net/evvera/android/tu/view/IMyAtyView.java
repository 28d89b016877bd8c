/*
 * Contract bound to MVPBaseActivity that takes a single Promotions object rather than a list, and
 * toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface IMyAtyView extends IBaseView<MVPBaseActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void setDatas(Promotions promotions);
}

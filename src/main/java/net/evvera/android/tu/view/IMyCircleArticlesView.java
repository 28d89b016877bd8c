/*
 * Contract bound to MVPBaseActivity that updates one CircleArticle by position, sets an
 * empty-state type and toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface IMyCircleArticlesView extends IBaseView<MVPBaseActivity> {
    void updateSingleData(int position, CircleArticle data);

    void setEmptyDatas(int type);

    void showLoadingDialog();

    void hideLoadingDialog();
}

/*
 * Contract for FinishDateActivity that adds only showing and hiding a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.FinishDateActivity;

public interface IFinishDateView extends IBaseView<FinishDateActivity>{
    void showLoadingDialog();

    void hideLoadingDialog();
}

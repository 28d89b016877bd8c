/*
 * Contract for MakeADateActivity that adds only showing and hiding a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.MakeADateActivity;

public interface IMakeADateView extends IBaseView<MakeADateActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();
}

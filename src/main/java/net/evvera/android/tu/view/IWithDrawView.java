/*
 * Withdraw screen view that adds only showing and hiding a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.WithDrawActivity;

public interface IWithDrawView extends IBaseView<WithDrawActivity> {
    void showLoadingDialog();
    void hideLoadingDialog();
}

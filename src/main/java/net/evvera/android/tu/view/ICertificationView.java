/*
 * Contract bound to CertificationActivity that adds only showing and hiding a loading dialog.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.CertificationActivity;

public interface ICertificationView extends IBaseView<CertificationActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();
}

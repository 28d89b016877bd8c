/*
 * Base contract for fragment views: a toast, parent Activity access and loading-dialog control,
 * with no weak reference.
 */
package net.evvera.android.tu.view;

import android.app.Activity;

public interface IBaseFragView {
    void showToast(String message);

    Activity getParentActivity();

    void showLoadingDialog();

    void hideLoadingDialog();
}

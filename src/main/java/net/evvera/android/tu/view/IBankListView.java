/*
 * Adds nothing to IBaseView, so BankListActivity gets only showToast and getWeakReference.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.BankListActivity;

public interface IBankListView extends IBaseView<BankListActivity> {
}

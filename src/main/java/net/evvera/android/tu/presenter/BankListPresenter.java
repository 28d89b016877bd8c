/*
 * Typed presenter for IBankListView with no behavior of its own.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IBankListView;

public class BankListPresenter extends BasePresenter<IBankListView> {
}

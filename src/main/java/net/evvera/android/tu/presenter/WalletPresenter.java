/*
 * Presenter for the wallet view; it adds nothing to the base presenter.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IWalletView;

public class WalletPresenter extends BasePresenter<IWalletView> {
}

/*
 * Wallet view binding WalletActivity to IBaseView, with no methods of its own.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.WalletActivity;

public interface IWalletView extends IBaseView<WalletActivity>{
}

/*
 * Binds the discover view to the shared base presenter, adding no behaviour.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IDiscoverView;

public class DiscoverPresenter extends BasePresenter<IDiscoverView>{
}

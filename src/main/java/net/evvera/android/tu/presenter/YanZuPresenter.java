/*
 * Presenter typed to IYanZuView that adds nothing to BasePresenter.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IYanZuView;

public class YanZuPresenter extends BasePresenter<IYanZuView> {
}

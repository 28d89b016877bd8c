/*
 * Binds IMainView to BasePresenter and adds no behaviour of its own.
 */
package net.evvera.android.tu.bmob_presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMainView;

public class MainPresenter extends BasePresenter<IMainView> {
}

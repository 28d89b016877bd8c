/*
 * Ties the IEarlyEducationView interface to the shared base presenter, adding nothing else.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IEarlyEducationView;

public class EarlyEducationPresenter extends BasePresenter<IEarlyEducationView> {
}

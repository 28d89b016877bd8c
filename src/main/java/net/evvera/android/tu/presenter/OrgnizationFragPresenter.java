/*
 * Binds the organization fragment view to a presenter, adding nothing to BasePresenter.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IOrganizationFragView;

public class OrgnizationFragPresenter extends BasePresenter<IOrganizationFragView> {
}

/*
 * Presenter typed to ICertificationView; it adds nothing to BasePresenter.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.ICertificationView;

public class CertificationPresenter extends BasePresenter<ICertificationView> {
}

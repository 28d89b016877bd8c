/*
 * Presenter for the about-us view, adding nothing to BasePresenter's behavior.
 */
package net.evvera.android.tu.bmob_presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IAboutUsView;

public class AboutUsPresenter extends BasePresenter<IAboutUsView> {
}

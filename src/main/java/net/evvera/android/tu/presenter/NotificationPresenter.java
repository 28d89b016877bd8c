/*
 * Binds BasePresenter to INotificationView and declares no members of its own.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.INotificationView;

public class NotificationPresenter extends BasePresenter<INotificationView> {
}

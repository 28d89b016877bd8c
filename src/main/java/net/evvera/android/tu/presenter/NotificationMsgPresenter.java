/*
 * Presenter for INotificationMsgView. Its only method, loadData, has an empty body.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.INotificationMsgView;

public class NotificationMsgPresenter extends BasePresenter<INotificationMsgView> {

    public void loadData(){
    }
}

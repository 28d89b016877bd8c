/*
 * Binds IBaseView to MVPBaseActivity and declares nothing else.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface INotificationView extends IBaseView<MVPBaseActivity>{
}

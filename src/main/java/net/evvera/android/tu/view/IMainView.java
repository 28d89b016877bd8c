/*
 * Binds MainActivity to IBaseView without adding any methods.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.MainActivity;

public interface IMainView extends IBaseView<MainActivity>{
}

/*
 * Binds MyDateActivity to IBaseView with no methods of its own.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.MyDateActivity;

public interface IMyDateView extends IBaseView<MyDateActivity>{
}

/*
 * Comment writing view binding WriteCommentActivity to IBaseView, adding no methods.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.WriteCommentActivity;

public interface IWriteCommentView extends IBaseView<WriteCommentActivity>{
}

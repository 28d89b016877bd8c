/*
 * Contract that binds LeaveMessageFragment through IBaseView and refreshes it with a list of
 * Comment items.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Comment;
import net.evvera.android.tu.ui.fragment.LeaveMessageFragment;

public interface ILeaveMessage extends IBaseView<LeaveMessageFragment> {
    void refreshDatas(List<Comment> list);
}

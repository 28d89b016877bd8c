/*
 * Fills the four view fields of a LeaveMsgAdapter.LeaveMsgViewHolder from its inflated row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this class,
 * with source being the row view.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class LeaveMsgAdapter$LeaveMsgViewHolder$$ViewBinder<T extends LeaveMsgAdapter.LeaveMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by resource id with findRequiredView, which fails with the quoted field
   * name if the row layout lacks that id. castView then gives the view the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_leave_msg_userhead, "field 'imgLeaveMsgUserhead'");
    target.imgLeaveMsgUserhead = finder.castView(view, R.id.img_leave_msg_userhead, "field 'imgLeaveMsgUserhead'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_username, "field 'tvLeaveMsgUsername'");
    target.tvLeaveMsgUsername = finder.castView(view, R.id.tv_leave_msg_username, "field 'tvLeaveMsgUsername'");
    view = finder.findRequiredView(source, R.id.tv_leave_date, "field 'tvLeaveDate'");
    target.tvLeaveDate = finder.castView(view, R.id.tv_leave_date, "field 'tvLeaveDate'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_content, "field 'tvLeaveMsgContent'");
    target.tvLeaveMsgContent = finder.castView(view, R.id.tv_leave_msg_content, "field 'tvLeaveMsgContent'");
  }

  /**
   * Drops the view references so the holder no longer points at its views.
   */
  @Override public void unbind(T target) {
    target.imgLeaveMsgUserhead = null;
    target.tvLeaveMsgUsername = null;
    target.tvLeaveDate = null;
    target.tvLeaveMsgContent = null;
  }
}

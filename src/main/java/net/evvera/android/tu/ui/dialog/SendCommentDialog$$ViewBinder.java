/*
 * Wires SendCommentDialog's comment editor and its cancel and send buttons to the views in its
 * layout, and releases them again on unbind.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconEditText;

import net.evvera.android.tu.R;

public class SendCommentDialog$$ViewBinder<T extends SendCommentDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if its id is missing. The editor is cast to EmojiconEditText and
   * the buttons to Button, matching the field types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_comment_content, "field 'editCommentContent'");
    target.editCommentContent = finder.castView(view, R.id.edit_comment_content, "field 'editCommentContent'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
  }

  @Override public void unbind(T target) {
    target.editCommentContent = null;
    target.btnCancel = null;
    target.btnSend = null;
  }
}

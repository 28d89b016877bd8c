/*
 * ButterKnife binder for AtyLeaveMsgDialog. bind finds the message field and the cancel and send
 * buttons in the source view by id and casts them into the dialog's fields. unbind nulls those
 * three fields again.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconEditText;

import net.evvera.android.tu.R;

public class AtyLeaveMsgDialog$$ViewBinder<T extends net.evvera.android.tu.ui.dialog.AtyLeaveMsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
  }

  @Override
  public void unbind(T target) {
    target.editContent = null;
    target.btnCancel = null;
    target.btnSend = null;
  }
}

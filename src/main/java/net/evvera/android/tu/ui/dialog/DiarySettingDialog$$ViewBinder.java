/*
 * Looks up the delete, set-public and set-private text views in the DiarySettingDialog layout and
 * stores them in its fields. unbind nulls those fields when the dialog's view is destroyed.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class DiarySettingDialog$$ViewBinder<T extends DiarySettingDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the field if an id is absent from source, so the
   * layout must contain all three ids for binding to complete.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_delete_diary, "field 'btnDeleteDiary'");
    target.btnDeleteDiary = finder.castView(view, R.id.btn_delete_diary, "field 'btnDeleteDiary'");
    view = finder.findRequiredView(source, R.id.btn_set_public, "field 'btnSetPublic'");
    target.btnSetPublic = finder.castView(view, R.id.btn_set_public, "field 'btnSetPublic'");
    view = finder.findRequiredView(source, R.id.btn_set_private, "field 'btnSetPrivate'");
    target.btnSetPrivate = finder.castView(view, R.id.btn_set_private, "field 'btnSetPrivate'");
  }

  @Override public void unbind(T target) {
    target.btnDeleteDiary = null;
    target.btnSetPublic = null;
    target.btnSetPrivate = null;
  }
}

/*
 * Binds BookClassActivity's toolbar, three text fields and two buttons to their layout views, and
 * clears those fields again. bind finds each view by id through ButterKnife's Finder and casts it
 * to the field's type, passing a field description for the finder's messages. unbind nulls the
 * same six fields, so activity code that runs afterwards must check them for null.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class BookClassActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.BookClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup: findRequiredView fetches the view by id from source, then
    // castView checks its type before the assignment to target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.edit_parent_name, "field 'editParentName'");
    target.editParentName = (EditText) finder.castView(view, R.id.edit_parent_name, "field 'editParentName'");
    view = (View) finder.findRequiredView(source, R.id.edit_baby_name, "field 'editBabyName'");
    target.editBabyName = (EditText) finder.castView(view, R.id.edit_baby_name, "field 'editBabyName'");
    view = (View) finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = (EditText) finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = (View) finder.findRequiredView(source, R.id.btn_check_class_address, "field 'btnCheckClassAddress'");
    target.btnCheckClassAddress = (Button) finder.castView(view, R.id.btn_check_class_address, "field 'btnCheckClassAddress'");
    view = (View) finder.findRequiredView(source, R.id.btn_select_time, "field 'btnSelectTime'");
    target.btnSelectTime = (Button) finder.castView(view, R.id.btn_select_time, "field 'btnSelectTime'");
  }

  /**
   * Called from ButterKnife.unbind in the activity's onDestroy. After this, callbacks that outlive
   * the views see null fields, which is why the agency query callback tests btnCheckClassAddress.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.editParentName = null;
    target.editBabyName = null;
    target.editPhone = null;
    target.btnCheckClassAddress = null;
    target.btnSelectTime = null;
  }
}

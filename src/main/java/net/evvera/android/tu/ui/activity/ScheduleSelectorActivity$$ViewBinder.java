/*
 * Looks up the four views of the schedule screen by resource id and assigns them to the activity's
 * annotated fields, then clears them again on unbind. Each lookup uses findRequiredView, so a
 * layout lacking any of these ids fails binding with an exception carrying the quoted field
 * description.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class ScheduleSelectorActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.ScheduleSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.date_picker, "field 'mDatePicker'");
    target.mDatePicker = finder.castView(view, R.id.date_picker, "field 'mDatePicker'");
    view = finder.findRequiredView(source, R.id.btn_edit_schedule, "field 'btnEditSchedule'");
    target.btnEditSchedule = finder.castView(view, R.id.btn_edit_schedule, "field 'btnEditSchedule'");
    view = finder.findRequiredView(source, R.id.rl_btn_wrapper, "field 'rlBtnWrapper'");
    target.rlBtnWrapper = finder.castView(view, R.id.rl_btn_wrapper, "field 'rlBtnWrapper'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on its views once the layout is released.
    target.mToolbar = null;
    target.mDatePicker = null;
    target.btnEditSchedule = null;
    target.rlBtnWrapper = null;
  }
}

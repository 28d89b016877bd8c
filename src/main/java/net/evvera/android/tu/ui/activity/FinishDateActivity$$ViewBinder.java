package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds the toolbar, the two rating bars, the memo box and the finish button of
 * FinishDateActivity to their views in activity_finish_date.
 */
public class FinishDateActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.FinishDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rating_bar_appointment, "field 'ratingBarAppointment'");
    target.ratingBarAppointment = finder.castView(view, R.id.rating_bar_appointment, "field 'ratingBarAppointment'");
    view = finder.findRequiredView(source, R.id.rating_bar_appearance, "field 'ratingBarAppearance'");
    target.ratingBarAppearance = finder.castView(view, R.id.rating_bar_appearance, "field 'ratingBarAppearance'");
    view = finder.findRequiredView(source, R.id.edit_date_memo, "field 'editDateMemo'");
    target.editDateMemo = finder.castView(view, R.id.edit_date_memo, "field 'editDateMemo'");
    view = finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate'");
    target.btnFinishDate = finder.castView(view, R.id.btn_finish_date, "field 'btnFinishDate'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ratingBarAppointment = null;
    target.ratingBarAppearance = null;
    target.editDateMemo = null;
    target.btnFinishDate = null;
  }
}

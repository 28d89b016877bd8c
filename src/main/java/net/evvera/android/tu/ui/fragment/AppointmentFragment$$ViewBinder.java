/*
 * ButterKnife binder that finds the required view with id recyclerview in the source, casts it
 * into the fragment's recyclerviewLeaveMsg field, and sets that field back to null on unbind so
 * the fragment stops holding the view.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class AppointmentFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.AppointmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
    target.recyclerviewLeaveMsg = finder.castView(view, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewLeaveMsg = null;
  }
}

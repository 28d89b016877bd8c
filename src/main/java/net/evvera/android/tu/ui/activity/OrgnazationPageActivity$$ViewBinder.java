/*
 * Binds the toolbar and the swipe-refresh course list in the activity's layout to its fields, and
 * clears them again on unbind.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class OrgnazationPageActivity$$ViewBinder<T extends OrgnazationPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and then cast to the field's type, so a missing id or a view of
    // another class fails binding with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.toolBar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolBar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview_course, "field 'recyclerviewCourse'");
    target.recyclerviewCourse = (SwipeRefreshRecyclerView) finder.castView(view, R.id.recyclerview_course, "field 'recyclerviewCourse'");
  }

  /**
   * Nulling both fields drops the activity's hold on its views once unbind runs.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerviewCourse = null;
  }
}

/*
 * Assigns the activity's toolbar and its message-list RecyclerView from a layout source by
 * resource id, failing if either id is absent. unbind clears both fields. The list field is bound
 * to the id recyclerview.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
    target.recyclerviewLeaveMsg = finder.castView(view, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerviewLeaveMsg = null;
  }
}

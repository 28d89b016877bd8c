/*
 * Connects LeaveMsgActivity's toolbar and list fields to their views by id and clears them in
 * unbind. The list field is bound to the generic recyclerview id.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class LeaveMsgActivity$$ViewBinder<T extends LeaveMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to the field's type. The quoted field name is reported
   * if the id is absent or the type differs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
    target.recyclerviewLeaveMsg = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
  }

  /**
   * Nulls both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerviewLeaveMsg = null;
  }
}

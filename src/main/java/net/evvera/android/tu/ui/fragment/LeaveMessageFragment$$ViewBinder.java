/*
 * Binds the view with id recyclerview into the fragment's recyclerviewLeaveMsg field, and unbind
 * clears that field again.
 */
package net.evvera.android.tu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class LeaveMessageFragment$$ViewBinder<T extends LeaveMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife fails here with the quoted field description if the id is missing or the view is
    // not a RecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
    target.recyclerviewLeaveMsg = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerviewLeaveMsg'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewLeaveMsg = null;
  }
}

/*
 * Binds recyclerviewMyDate in the lazy-load fragment to the view with id recyclerview_my_date,
 * failing with the quoted field name if it is missing, and sets the field to null on unbind.
 */
package net.evvera.android.tu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MyDateLazyLoadFragment$$ViewBinder<T extends MyDateLazyLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_my_date, "field 'recyclerviewMyDate'");
    target.recyclerviewMyDate = finder.castView(view, R.id.recyclerview_my_date, "field 'recyclerviewMyDate'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewMyDate = null;
  }
}

/*
 * ButterKnife binder that finds the required swipe_refresh and recyclerview_circle views in the
 * source, casts them into swipeRefreshLayout and recyclerviewCircle, and nulls both fields on
 * unbind; findRequiredView throws if either id is missing.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class CircleFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_circle, "field 'recyclerviewCircle'");
    target.recyclerviewCircle = finder.castView(view, R.id.recyclerview_circle, "field 'recyclerviewCircle'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerviewCircle = null;
  }
}

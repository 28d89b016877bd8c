/*
 * Connects the three views FollowersActivity declares with @Bind to its fields and disconnects
 * them again. bind looks up each view by id in the given source and casts it into the matching
 * field. unbind sets the same three fields back to null.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class FollowersActivity$$ViewBinder<T extends FollowersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. The quoted text
   * names the target field in the error ButterKnife raises when the id is absent or the view has
   * another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_followers, "field 'recyclerviewFollowers'");
    target.recyclerviewFollowers = (RecyclerView) finder.castView(view, R.id.recyclerview_followers, "field 'recyclerviewFollowers'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.recyclerviewFollowers = null;
    target.swipeRefresh = null;
    target.toolbar = null;
  }
}

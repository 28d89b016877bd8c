/*
 * Connects FollowingsActivity's list, toolbar and refresh layout fields to the views with the
 * matching ids, and clears them again in unbind.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class FollowingsActivity$$ViewBinder<T extends FollowingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the view is looked up by id in source and cast to the field's type. The quoted
   * field name appears in ButterKnife's error if the id is absent or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_friends, "field 'recyclerviewFriends'");
    target.recyclerviewFriends = (RecyclerView) finder.castView(view, R.id.recyclerview_friends, "field 'recyclerviewFriends'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Nulls the same three fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.recyclerviewFriends = null;
    target.toolbar = null;
    target.swipeRefresh = null;
  }
}

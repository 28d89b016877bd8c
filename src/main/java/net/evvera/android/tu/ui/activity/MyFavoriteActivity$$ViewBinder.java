/*
 * Wires MyFavoriteActivity's three bound fields to views found in a source. bind looks up each
 * view by resource id through the Finder, which fails if a required view is absent, then casts it
 * to the field's type. unbind nulls the same fields so the activity no longer holds its views.
 */
package net.evvera.android.tu.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MyFavoriteActivity$$ViewBinder<T extends MyFavoriteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id lets a missing or wrongly typed view report which
   * field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_my_favorite, "field 'viewPagerMyFavorite'");
    target.viewPagerMyFavorite = finder.castView(view, R.id.view_pager_my_favorite, "field 'viewPagerMyFavorite'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tablayout_my_favorite, "field 'tablayoutMyFavorite'");
    target.tablayoutMyFavorite = finder.castView(view, R.id.tablayout_my_favorite, "field 'tablayoutMyFavorite'");
  }

  /**
   * Must mirror bind: each field assigned there is cleared here.
   */
  @Override public void unbind(T target) {
    target.viewPagerMyFavorite = null;
    target.toolbar = null;
    target.tablayoutMyFavorite = null;
  }
}

/*
 * ButterKnife binder for DiscoveryFragment that finds four required views in the source: the tab
 * layout, the view pager, the container and the notification button. It casts each one into its
 * matching field. unbind sets all four fields to null so the fragment drops its view references
 * once its view is gone.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class DiscoveryFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout_discover, "field 'tabLayoutDiscover'");
    target.tabLayoutDiscover = finder.castView(view, R.id.tab_layout_discover, "field 'tabLayoutDiscover'");
    view = finder.findRequiredView(source, R.id.viewpage_discover, "field 'viewpageDiscover'");
    target.viewpageDiscover = finder.castView(view, R.id.viewpage_discover, "field 'viewpageDiscover'");
    view = finder.findRequiredView(source, R.id.discover_container, "field 'discoverContainer'");
    target.discoverContainer = finder.castView(view, R.id.discover_container, "field 'discoverContainer'");
    // findRequiredView throws if an id is missing from the inflated layout, so the layout must
    // contain all four; the quoted field name is only used in that error message.
    view = finder.findRequiredView(source, R.id.btn_go_notification, "field 'btnGoNotification'");
    target.btnGoNotification = finder.castView(view, R.id.btn_go_notification, "field 'btnGoNotification'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayoutDiscover = null;
    target.viewpageDiscover = null;
    target.discoverContainer = null;
    target.btnGoNotification = null;
  }
}

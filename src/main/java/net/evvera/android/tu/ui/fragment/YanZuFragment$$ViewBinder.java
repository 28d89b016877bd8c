/*
 * Looks up tab_layout_main, viewpage_main and btn_go_notification in the given source and casts
 * each to the matching field's type on the fragment. unbind nulls the three fields so the fragment
 * stops holding the views.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class YanZuFragment$$ViewBinder<T extends YanZuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout_main, "field 'tabLayoutMain'");
    target.tabLayoutMain = finder.castView(view, R.id.tab_layout_main, "field 'tabLayoutMain'");
    view = finder.findRequiredView(source, R.id.viewpage_main, "field 'viewpageMain'");
    target.viewpageMain = finder.castView(view, R.id.viewpage_main, "field 'viewpageMain'");
    view = finder.findRequiredView(source, R.id.btn_go_notification, "field 'btnGoNotification'");
    target.btnGoNotification = finder.castView(view, R.id.btn_go_notification, "field 'btnGoNotification'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayoutMain = null;
    target.viewpageMain = null;
    target.btnGoNotification = null;
  }
}

/*
 * Looks up the three views EarlyEduFragment marks with @Bind, casts each to its field's type and
 * assigns it. Every lookup is required, so a layout missing one of these ids fails bind with an
 * error naming the field.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class EarlyEduFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.EarlyEduFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.btn_go_notification, "field 'btnGoNotification'");
    target.btnGoNotification = finder.castView(view, R.id.btn_go_notification, "field 'btnGoNotification'");
    view = finder.findRequiredView(source, R.id.view_pager_message, "field 'viewPagerMessage'");
    target.viewPagerMessage = finder.castView(view, R.id.view_pager_message, "field 'viewPagerMessage'");
  }

  /**
   * Clears all three fields so the fragment keeps no views once its view is gone; using them after
   * this gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.btnGoNotification = null;
    target.viewPagerMessage = null;
  }
}

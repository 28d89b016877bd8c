/*
 * Connects NotificationActivity's toolbar, its two tab buttons and its ViewPager to views in the
 * layout, and nulls those four fields on unbind.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source.
   * castView then casts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_event, "field 'btnEvent'");
    target.btnEvent = finder.castView(view, R.id.btn_event, "field 'btnEvent'");
    view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg'");
    target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
    view = finder.findRequiredView(source, R.id.view_pager_notification, "field 'viewPagerNotification'");
    target.viewPagerNotification = finder.castView(view, R.id.view_pager_notification, "field 'viewPagerNotification'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnEvent = null;
    target.btnMsg = null;
    target.viewPagerNotification = null;
  }
}

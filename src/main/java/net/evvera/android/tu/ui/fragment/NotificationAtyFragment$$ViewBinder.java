/*
 * Binds NotificationAtyFragment's SwipeRefreshLayout and RecyclerView fields from the inflated
 * view, and clears both on unbind. Each lookup needs the id to exist and the view to have the
 * field's type, or ButterKnife raises an error quoting the field name. The fields are written
 * directly, so they must stay non-private.
 */
package net.evvera.android.tu.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class NotificationAtyFragment$$ViewBinder<T extends NotificationAtyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_notification_aty, "field 'recyclerviewNotificationAty'");
    target.recyclerviewNotificationAty = (RecyclerView) finder.castView(view, R.id.recyclerview_notification_aty, "field 'recyclerviewNotificationAty'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerviewNotificationAty = null;
  }
}

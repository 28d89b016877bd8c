/*
 * Connects the main screen's four tab radio buttons, its post button and the navigation radio
 * group to views found in the source by id. bind fails if any id is missing from the layout or the
 * view does not cast to the field type. unbind nulls the same six fields. MainActivity depends on
 * rgNavi and btnPost being set before it attaches listeners.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MainActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_yanzu, "field 'rbYanzu'");
    target.rbYanzu = finder.castView(view, R.id.rb_yanzu, "field 'rbYanzu'");
    view = finder.findRequiredView(source, R.id.rb_discover, "field 'rbDiscover'");
    target.rbDiscover = finder.castView(view, R.id.rb_discover, "field 'rbDiscover'");
    view = finder.findRequiredView(source, R.id.rb_notification, "field 'rbNotification'");
    target.rbNotification = finder.castView(view, R.id.rb_notification, "field 'rbNotification'");
    view = finder.findRequiredView(source, R.id.rb_mycenter, "field 'rbMycenter'");
    target.rbMycenter = finder.castView(view, R.id.rb_mycenter, "field 'rbMycenter'");
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btnPost'");
    target.btnPost = finder.castView(view, R.id.btn_post, "field 'btnPost'");
    view = finder.findRequiredView(source, R.id.rg_navi, "field 'rgNavi'");
    target.rgNavi = finder.castView(view, R.id.rg_navi, "field 'rgNavi'");
  }

  /**
   * Clears exactly the six fields bound above, so they read null after unbind.
   */
  @Override public void unbind(T target) {
    target.rbYanzu = null;
    target.rbDiscover = null;
    target.rbNotification = null;
    target.rbMycenter = null;
    target.btnPost = null;
    target.rgNavi = null;
  }
}

/*
 * Connects MySettingActivity's four view fields to views in its inflated layout, and clears them
 * again on unbind. bind must run after the layout exists, and unbind releases the same four
 * references.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is resolved in two steps. findRequiredView looks the id up in source and fails with
   * the quoted field description if it is absent, then castView casts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_about_us, "field 'btnAboutUs'");
    target.btnAboutUs = finder.castView(view, R.id.btn_about_us, "field 'btnAboutUs'");
    view = finder.findRequiredView(source, R.id.btn_user_protocol, "field 'btnUserProtocol'");
    target.btnUserProtocol = finder.castView(view, R.id.btn_user_protocol, "field 'btnUserProtocol'");
    view = finder.findRequiredView(source, R.id.btn_exit_current_account, "field 'btnExitCurrentAccount'");
    target.btnExitCurrentAccount = finder.castView(view, R.id.btn_exit_current_account, "field 'btnExitCurrentAccount'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once the screen is torn down.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnAboutUs = null;
    target.btnUserProtocol = null;
    target.btnExitCurrentAccount = null;
  }
}

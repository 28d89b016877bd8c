/*
 * ButterKnife's binder for AtyProtocolActivity. bind finds the two required views by id in the
 * source and casts them into the target's fields, failing with the field's name if either is
 * missing or of the wrong type. unbind nulls both fields so the views are no longer referenced.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds the toolbar and the close button of AtyProtocolActivity to their views in
 * activity_aty_protocol.
 */
public class AtyProtocolActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.AtyProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_close_aty_protocol, "field 'btnCloseAtyProtocol'");
    target.btnCloseAtyProtocol = finder.castView(view, R.id.btn_close_aty_protocol, "field 'btnCloseAtyProtocol'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnCloseAtyProtocol = null;
  }
}

package net.evvera.android.tu.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds btnCloseAtyProtocol from the view, throwing if the id or type doesn't fit; unbind resets
 * it to null.
 */
public class TUAtyDialog$$ViewBinder<T extends TUAtyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close_aty_protocol, "field 'btnCloseAtyProtocol'");
    target.btnCloseAtyProtocol = finder.castView(view, R.id.btn_close_aty_protocol, "field 'btnCloseAtyProtocol'");
  }

  @Override public void unbind(T target) {
    target.btnCloseAtyProtocol = null;
  }
}

package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class RegisterActivity1$$ViewBinder<T extends net.evvera.android.tu.ui.activity.RegisterActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.btn_get_validate_code, "field 'btnGetValidateCode'");
    target.btnGetValidateCode = finder.castView(view, R.id.btn_get_validate_code, "field 'btnGetValidateCode'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editPhone = null;
    target.btnGetValidateCode = null;
  }
}

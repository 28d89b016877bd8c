/*
 * Connects the login screen's nine view fields to views found in the source by resource id, and
 * later clears them. bind looks each id up with findRequiredView, which in ButterKnife fails at
 * bind time if the layout lacks that id. The quoted field name appears in that error. castView
 * converts the found view to the field's declared type. unbind nulls the same nine fields so the
 * activity no longer holds its views.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class LoginActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast to the field's type, so a layout whose view type differs
   * from the declared field fails here, during binding, rather than at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_go_register, "field 'btnGoRegister'");
    target.btnGoRegister = finder.castView(view, R.id.btn_go_register, "field 'btnGoRegister'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
    target.btnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
    view = finder.findRequiredView(source, R.id.img_btn_wechat, "field 'imgBtnWechat'");
    target.imgBtnWechat = finder.castView(view, R.id.img_btn_wechat, "field 'imgBtnWechat'");
    view = finder.findRequiredView(source, R.id.img_btn_weibo, "field 'imgBtnWeibo'");
    target.imgBtnWeibo = finder.castView(view, R.id.img_btn_weibo, "field 'imgBtnWeibo'");
    view = finder.findRequiredView(source, R.id.img_btn_qq, "field 'imgBtnQq'");
    target.imgBtnQq = finder.castView(view, R.id.img_btn_qq, "field 'imgBtnQq'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
  }

  /**
   * Must name exactly the fields that bind assigns; a field bound above but left out here would
   * keep its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.btnGoRegister = null;
    target.editPhone = null;
    target.editPwd = null;
    target.btnLogin = null;
    target.btnForgetPwd = null;
    target.imgBtnWechat = null;
    target.imgBtnWeibo = null;
    target.imgBtnQq = null;
    target.imgLogo = null;
  }
}

/*
 * Wires MyInfoEditActivity's eight bound fields, from toolbar to withdraw button, to views found
 * in a source. bind looks up each view by resource id through the Finder, which fails if a
 * required view is absent, and casts it to the declared field type. unbind nulls exactly the same
 * fields, so the activity keeps no views after it is released.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class MyInfoEditActivity$$ViewBinder<T extends MyInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs an id with the quoted field name, so a failure names the field involved. For
   * example, if the layout has no btn_withdraw, the error names btnWithdraw. The order of the
   * lookups carries no meaning, since each field is set on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.btn_edit_my_nickname, "field 'btnEditMyNickname'");
    target.btnEditMyNickname = finder.castView(view, R.id.btn_edit_my_nickname, "field 'btnEditMyNickname'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_user_gendle, "field 'tvUserGendle'");
    target.tvUserGendle = finder.castView(view, R.id.tv_user_gendle, "field 'tvUserGendle'");
    view = finder.findRequiredView(source, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    target.tvUserBirthday = finder.castView(view, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    view = finder.findRequiredView(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'");
    target.tvWalletBalance = finder.castView(view, R.id.tv_wallet_balance, "field 'tvWalletBalance'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
  }

  /**
   * Every field assigned in bind is cleared here. A field added to bind needs a matching line
   * here, or the activity keeps a reference to that view after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgUserHead = null;
    target.btnEditMyNickname = null;
    target.tvNickName = null;
    target.tvUserGendle = null;
    target.tvUserBirthday = null;
    target.tvWalletBalance = null;
    target.btnWithdraw = null;
  }
}

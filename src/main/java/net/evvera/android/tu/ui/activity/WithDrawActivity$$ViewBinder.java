package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds the toolbar, the amount, bank, card number and holder fields and the withdraw button of
 * WithDrawActivity to their views in activity_withdraw.
 */
public class WithDrawActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_withdraw_amount, "field 'editWithdrawAmount'");
    target.editWithdrawAmount = finder.castView(view, R.id.edit_withdraw_amount, "field 'editWithdrawAmount'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.edit_bank_card_number, "field 'editBankCardNumber'");
    target.editBankCardNumber = finder.castView(view, R.id.edit_bank_card_number, "field 'editBankCardNumber'");
    view = finder.findRequiredView(source, R.id.edit_bank_card_holder, "field 'editBankCardHolder'");
    target.editBankCardHolder = finder.castView(view, R.id.edit_bank_card_holder, "field 'editBankCardHolder'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editWithdrawAmount = null;
    target.tvBankName = null;
    target.editBankCardNumber = null;
    target.editBankCardHolder = null;
    target.btnWithdraw = null;
  }
}

package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds the toolbar and the bank list of BankListActivity to their views in activity_bank_list.
 */
public class BankListActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_bank_list, "field 'recyclerviewBankList'");
    target.recyclerviewBankList = finder.castView(view, R.id.recyclerview_bank_list, "field 'recyclerviewBankList'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerviewBankList = null;
  }
}

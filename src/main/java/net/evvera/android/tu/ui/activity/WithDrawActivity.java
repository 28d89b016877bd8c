package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.WithDrawPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IWithDrawView;

/**
 * 提现. The bank is picked in BankListActivity; a successful withdrawal returns RESULT_OK to the
 * caller (the presenter sets it and finishes).
 */
public class WithDrawActivity extends MVPBaseActivity<IWithDrawView, WithDrawPresenter> implements IWithDrawView {

    /**
     * Request code for BankListActivity, whose result carries the bank name under "selectedCard".
     */
    private static final int SELECT_BANK = 1;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_withdraw_amount)
    EditText editWithdrawAmount;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.edit_bank_card_number)
    EditText editBankCardNumber;
    @Bind(R.id.edit_bank_card_holder)
    EditText editBankCardHolder;
    @Bind(R.id.btn_withdraw)
    Button btnWithdraw;

    private WeakReference<WithDrawActivity> weakReference;

    @Override
    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "提现");
    }

    @Override
    protected void setListener() {
        tvBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WithDrawActivity.this, BankListActivity.class), SELECT_BANK);
            }
        });

        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter checks every field; an unpicked bank reads as "".
                presenter.withDraw(editWithdrawAmount.getText().toString(),
                        tvBankName.getText().toString(),
                        editBankCardNumber.getText().toString(),
                        editBankCardHolder.getText().toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_BANK && resultCode == RESULT_OK && data != null) {
            tvBankName.setText(data.getStringExtra("selectedCard"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<WithDrawActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}

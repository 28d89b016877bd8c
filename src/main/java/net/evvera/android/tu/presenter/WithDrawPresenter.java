/*
 * Checks a withdrawal form and, if every check passes, sends the request through the wallet API.
 * On success it marks the withdraw activity's result OK and closes it.
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;
import android.text.TextUtils;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.WalletApi;
import net.evvera.android.tu.ui.activity.WithDrawActivity;
import net.evvera.android.tu.view.IWithDrawView;

public class WithDrawPresenter extends BasePresenter<IWithDrawView> {

    private WalletApi mWalletApi;

    public WithDrawPresenter() {
        mWalletApi = WalletApi.getInstance();
    }

    /**
     * Checks run in a fixed order: bank name, card number, holder, then amount. Only the first
     * failing check shows its toast, and no request is sent unless all pass.
     */
    public void withDraw(String amount, String bankName, String bankCardNumber, String bankCardHolder) {
        if(TextUtils.isEmpty(bankName)) {
            getView().showToast("银行名称不能为空");
        } else if(TextUtils.isEmpty(bankCardNumber)) {
            getView().showToast("银行卡号不能为空");
        } else if(TextUtils.isEmpty(bankCardHolder)) {
            getView().showToast("银行卡持有人不能为空");
        } else if(TextUtils.isEmpty(amount) || parseAmount(amount) <= 0) {
            getView().showToast("提现金额需大于0");
        } else {
            getView().showLoadingDialog();
            mWalletApi.withDraw(Integer.valueOf(amount), bankName, bankCardNumber, bankCardHolder,
                    new WebAccessResponseWrapper() {
                        // The view's weak reference must hold the WithDrawActivity, which is cast
                        // here to set RESULT_OK and finish.
                        @Override
                        public void OnSuccess() {
                            getView().hideLoadingDialog();
                            getView().showToast("提现成功");
                            ((WithDrawActivity)getView().getWeakReference().get()).setResult(Activity.RESULT_OK);
                            ((WithDrawActivity)getView().getWeakReference().get()).finish();
                        }

                        @Override
                        public void OnFailure() {
                            getView().hideLoadingDialog();
                            getView().showToast(this.getMessage());
                        }
                    });
        }
    }

    /**
     * Returns -1 for any text that is not a whole number within int range, so the caller treats it
     * like a non-positive amount.
     */
    private static int parseAmount(String amount) {
        try {
            return Integer.valueOf(amount);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}

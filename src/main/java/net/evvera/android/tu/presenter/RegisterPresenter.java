/*
 * Drives the three phone-registration steps. getValidateCode requests an SMS code through BmobSMS
 * and opens RegisterActivity2. finishValidateCode verifies the code and opens RegisterActivity3.
 * finishPassWord checks the password length and opens RegisterOrEditInfoActivity. Each step reads
 * its inputs from the view, finishes the current activity on success and passes the phone number,
 * code and password forward as intent extras.
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;
import android.content.Intent;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.VerifySMSCodeListener;

import net.evvera.android.tu.Constants;
import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.LoginRegisterApi;
import net.evvera.android.tu.ui.activity.RegisterActivity2;
import net.evvera.android.tu.ui.activity.RegisterActivity3;
import net.evvera.android.tu.ui.activity.RegisterOrEditInfoActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.VerifyUtils;
import net.evvera.android.tu.view.IRegisterView;

public class RegisterPresenter extends BasePresenter<IRegisterView> implements Constants {

    //--- member
    LoginRegisterApi mLoginRegisterApi = LoginRegisterApi.getInstance();

    /**
     * 功能描述：根据电话号码获取验证码
     */
    public void getValidateCode() {
        // Read once and captured, so the next page receives the same number the code was sent to.
        final String phoneNumber = getView().getPhoneNumber();
        getView().showLoadingProgressDialog();
        // A null BmobException in the callback means the SMS was sent; otherwise its localized
        // message is shown and the user stays on this page.
        BmobSMS.requestSMSCode(getView().getWeakReference().get(), phoneNumber,
                "您的验证码是`%smscode%`，有效期为`%ttl%`分钟。您正在使用`%appname%`的验证码。【示例应用】",
                new RequestSMSCodeListener() {
            @Override
            public void done(Integer smsId, BmobException ex) {
                if (ex == null) {//验证码发送成功
                    getView().hideLoadingProgressDialog();
                    getView().showToast("验证码发送成功");
                    Intent intent = new Intent(getView().getWeakReference().get(), RegisterActivity2.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    getView().getWeakReference().get().startActivity(intent);
                    ((Activity) getView().getWeakReference().get()).finish();
                } else {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(ex.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 功能描述：点击下一步完成进入下一页面
     */
    public void finishValidateCode() {
        String phoneNumber = getView().getPhoneNumber();
        String verifyCode = getView().getValidateCode();
        // The activity is taken before the async call. On success the phone and code are read from
        // the view again, not from these locals.
        final Activity context = getView().getWeakReference().get();
        BmobSMS.verifySmsCode(getView().getWeakReference().get(), phoneNumber, verifyCode, new VerifySMSCodeListener() {
            @Override
            public void done(BmobException ex) {
                if (ex == null) {//短信验证码已验证成功
                    Intent intent = new Intent(context, RegisterActivity3.class);
                    intent.putExtra("phoneNumber", getView().getPhoneNumber());
                    intent.putExtra("validateCode", getView().getValidateCode());
                    context.startActivity(intent);
                    context.finish();
                } else {
                    getView().showToast(ex.getLocalizedMessage());
                }
            }
        });
    }

    public void finishPassWord() {
        Activity context = getView().getWeakReference().get();
        String passWord = getView().getPassWord();
        // VerifyUtils decides the minimum length; a short password shows the
        // passwordNotReachLength string and keeps the page open.
        if (VerifyUtils.isPassWordReachLength(passWord)) {
            Intent intent = new Intent(context, RegisterOrEditInfoActivity.class);
            // PageType 0, together with phone, code and password, is handed to the shared
            // register/edit info page.
            intent.putExtra("PageType", 0);
            intent.putExtra("phoneNumber", getView().getPhoneNumber());
            intent.putExtra("validateCode", getView().getValidateCode());
            intent.putExtra("passWord", passWord);
            context.startActivity(intent);
            context.finish();
        } else {
            ToastUtils.showShort(context, context.getString(R.string.passwordNotReachLength));
        }
    }


}

package net.evvera.android.tu.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.RegisterPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IRegisterView;

/**
 * 注册第二步：输入收到的验证码
 */
public class RegisterActivity2 extends MVPBaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.edit_validate_code)
    EditText editValidateCode;
    @Bind(R.id.btn_next)
    Button btnNext;

    private WeakReference<Activity> weakReference;
    private String phoneNumber;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register2);
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "注册");
        tvPhoneNumber.setText("验证码已发送至 " + phoneNumber);
    }

    @Override
    protected void setListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finishValidateCode();
            }
        });
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getValidateCode() {
        return editValidateCode.getText().toString();
    }

    @Override
    public String getPassWord() {
        return "";
    }

    @Override
    public void showLoadingProgressDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingProgressDialog() {
        hideProgressDialog();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<Activity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<Activity>(this);
        }
        return weakReference;
    }
}

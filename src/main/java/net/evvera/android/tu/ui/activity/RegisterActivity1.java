package net.evvera.android.tu.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.RegisterPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IRegisterView;

/**
 * 注册第一步：输入手机号，获取验证码
 */
public class RegisterActivity1 extends MVPBaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.btn_get_validate_code)
    Button btnGetValidateCode;

    private WeakReference<Activity> weakReference;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "注册");
    }

    @Override
    protected void setListener() {
        btnGetValidateCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getValidateCode();
            }
        });
    }

    @Override
    public String getPhoneNumber() {
        return editPhone.getText().toString();
    }

    @Override
    public String getValidateCode() {
        return "";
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

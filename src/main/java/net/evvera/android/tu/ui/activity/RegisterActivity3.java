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
 * 注册第三步：设置密码
 */
public class RegisterActivity3 extends MVPBaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_next)
    Button btnNext;

    private WeakReference<Activity> weakReference;
    private String phoneNumber;
    private String validateCode;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register3);
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        validateCode = getIntent().getStringExtra("validateCode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "设置密码");
    }

    @Override
    protected void setListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finishPassWord();
            }
        });
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getValidateCode() {
        return validateCode;
    }

    @Override
    public String getPassWord() {
        return editPwd.getText().toString();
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

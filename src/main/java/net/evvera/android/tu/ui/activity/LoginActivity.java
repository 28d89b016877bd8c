/*
 * Login screen offering phone and password entry plus WeChat, Weibo and QQ buttons, built on the
 * MVP base activity with a LoginPresenter. Every click handler only forwards to the presenter. The
 * presenter reads input back through getPhoneNumber and getPassWord, and it drives the progress
 * dialog and toasts through the ILoginView methods implemented here. onActivityResult hands
 * results from the external QQ and Weibo authorization screens to callbacks that the presenter
 * holds, so those flows finish in the presenter.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.LoginPresenter;
import net.evvera.android.tu.service.ServiceWhichNeedAccessWebClient;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.ILoginView;

public class LoginActivity extends MVPBaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    /**
     * Created lazily by getWeakReference and reused after that, so every caller shares one
     * reference that does not keep the activity alive.
     */
    private WeakReference<LoginActivity> weakReference;
    /**
     * These fields are package-private because LoginActivity$$ViewBinder assigns them directly.
     * They are null until binding and after unbind, so setListener can only run once binding is
     * done.
     */
    @Bind(R.id.btn_go_register)
    TextView btnGoRegister;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @Bind(R.id.img_btn_wechat)
    ImageButton imgBtnWechat;
    @Bind(R.id.img_btn_weibo)
    ImageButton imgBtnWeibo;
    @Bind(R.id.img_btn_qq)
    ImageButton imgBtnQq;
    @Bind(R.id.img_logo)
    ImageView imgLogo;


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

        // Shows the first message when ServiceWhichNeedAccessWebClient.debug() returns true and
        // the second when it returns false. Returning true consumes the long press, so no ordinary
        // click follows it.
        imgLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showToast(ServiceWhichNeedAccessWebClient.debug() ? "已切换至测试环境" : "已切换至生产环境");
                return true;
            }
        });

        btnGoRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting registration takes this screen off the back stack, so
                // leaving registration does not return here.
                startActivity(new Intent(LoginActivity.this, RegisterActivity1.class));
                finish();
            }
        });


        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No input checks happen here; the presenter pulls the phone and password itself
                // through the view getters below.
                presenter.loginByPhone();
            }
        });

        btnForgetPwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }

        });

        imgBtnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.regiterByWeChat();
            }
        });

        imgBtnWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.registerByWeibo();
            }
        });


        imgBtnQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loginByQQ();
            }
        });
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
    public String getPhoneNumber() {
        // Returns the raw field text without trimming, so an empty field yields an empty string
        // and stray spaces are passed along unchanged.
        return editPhone.getText().toString();
    }

    @Override
    public String getPassWord() {
        return editPwd.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // QQ login / API request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // QQ results are forwarded whatever the resultCode, so the Tencent callback also sees
            // cancels and failures.
            Tencent.onActivityResultData(requestCode, resultCode, data, presenter.getQQLoginCallback());
        }
        // Weibo SSO request code
        if (requestCode == 32973) {
            // A Weibo result reaches the SSO handler only when it is RESULT_OK and the presenter
            // currently holds a handler; cancelled results are dropped here.
            if (resultCode == RESULT_OK && presenter.getWeiboSsoHandler() != null) {
                presenter.getWeiboSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            }
        }

        // Runs for every result, after the platform-specific handling, so base-class handling
        // still receives it.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<LoginActivity> getWeakReference() {
        // Created on the first call only; later calls return the same instance.
        if (weakReference == null) weakReference = new WeakReference<LoginActivity>(this);
        return weakReference;
    }


}

/*
 * Shows the about screen: a toolbar with a fixed title, and a user-protocol text that opens a
 * dialog holding the protocol string resource when clicked. The dialog is built once in initView
 * and reused on every click, and onDestroy dismisses it before the activity goes away. The
 * presenter and a lazily created weak self-reference serve the IAboutUsView contract. The evaluate
 * and feedback buttons are bound but receive no listeners here.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.AboutUsPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IAboutUsView;

/**
 * 关于我们
 */
public class AboutUsActivity extends MVPBaseActivity<IAboutUsView, AboutUsPresenter> implements IAboutUsView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_evaluate_us)
    Button btnEvaluateUs;
    @Bind(R.id.btn_feedback)
    Button btnFeedback;
    @Bind(R.id.btn_babyface_protocol)
    TextView btnBabyfaceProtocol;

    private AlertDialog mDialog;

    private WeakReference<AboutUsActivity> weakReference;

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<AboutUsActivity> getWeakReference() {
        // Built on the first call and reused after that, so every caller shares one reference.
        // Because it is weak, it still lets the activity be collected.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "关于");

        // 初始化AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("童颜用户协议"); //设置对话框的标题
        builder.setMessage(getResources().getString(R.string.userProtocol)); //设置对话框的内容
        mDialog = builder.create();
    }

    @Override
    protected void setListener() {
        btnBabyfaceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This relies on initView having created mDialog before any click arrives.
                mDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            // Dismissing a dialog that is still showing before destruction keeps its window from
            // outliving the activity.
            mDialog.dismiss();
        }
        super.onDestroy();
    }

}

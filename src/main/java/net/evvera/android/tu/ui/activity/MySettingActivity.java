/*
 * Settings screen with three actions: open a bundled about page in WebViewActivity, open
 * AtyProtocolActivity, or log out and go to LoginActivity. All setup happens in the setContentView
 * override, which inflates the layout, binds the views, sets up the toolbar and attaches the click
 * listeners, while initViewAndData and initListener stay empty. onDestroy releases the bound
 * views.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.util.ViewUtils;

public class MySettingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_about_us)
    TextView btnAboutUs;
    @Bind(R.id.btn_user_protocol)
    TextView btnUserProtocol;
    @Bind(R.id.btn_exit_current_account)
    TextView btnExitCurrentAccount;

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_setting);
        // Binding must follow the inflation above, and the listeners below need the bound fields,
        // which stay null until this call.
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(this, toolbar, "我的设置");

        btnAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySettingActivity.this, WebViewActivity.class);
                // The page is a file in the app's assets, handed to WebViewActivity under the
                // "url" key.
                intent.putExtra("url", "file:///android_asset/contact.html");
                startActivity(intent);
            }
        });
        btnUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySettingActivity.this, AtyProtocolActivity.class));
            }
        });
        btnExitCurrentAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BmobUser.logOut(MySettingActivity.this);
                startActivity(new Intent(MySettingActivity.this, LoginActivity.class));
                // Logs out before opening the login screen, then reports RESULT_OK to the activity
                // that started this one for a result, and closes this screen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes before super.onDestroy so the four view fields are already cleared when
        // the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}

/*
 * Lists the user's default abilities and opens OpenUpAbilityActivity so another can be added.
 * initData asks CustomAbilityPresenter for the abilities, initView attaches a
 * DefaultAbilityAdapter to the list, and the presenter's reply arrives through
 * refreshDefaultAbility, which passes the list to that adapter on the UI thread.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.presenter.CustomAbilityPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.DefaultAbilityAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ICustomAbilityView;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;

public class CustomAbilityActivity extends MVPBaseActivity<ICustomAbilityView, CustomAbilityPresenter> implements ICustomAbilityView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerview_default_ability)
    RecyclerView mRecyclerviewDefaultAbility;
    @Bind(R.id.btn_custom_ability)
    TextView mBtnCustomAbility;

    private DefaultAbilityAdapter mAdapter;
    private WeakReference<CustomAbilityActivity> weakReference;

    @Override
    protected CustomAbilityPresenter createPresenter() {
        return new CustomAbilityPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_custom_ability);
    }

    @Override
    protected void initData() {
        presenter.getUserDefaultAbility();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, mToolbar, "开通能力");
        // The list uses FullyLinearLayoutManager instead of the stock linear manager.
        mRecyclerviewDefaultAbility.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = new DefaultAbilityAdapter(this);
        mRecyclerviewDefaultAbility.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mBtnCustomAbility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens OpenUpAbilityActivity with no extras.
                startActivity(new Intent(CustomAbilityActivity.this, OpenUpAbilityActivity.class));
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    /**
     * Created on the first call and the same instance is returned afterwards.
     */
    @Override
    public WeakReference<CustomAbilityActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void refreshDefaultAbility(final List<Ability> datas) {
        // Posted to the UI thread so the reply may come from any thread; mAdapter, which is set in
        // initView, must exist by the time this runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addDatas(datas);
            }
        });
    }
}

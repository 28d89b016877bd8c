package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.BankListPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BankListAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IBankListView;

/**
 * 选择银行. A tapped bank goes back to the caller under "selectedCard" with RESULT_OK (see
 * BankListAdapter).
 */
public class BankListActivity extends MVPBaseActivity<IBankListView, BankListPresenter> implements IBankListView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview_bank_list)
    RecyclerView recyclerviewBankList;

    private WeakReference<BankListActivity> weakReference;

    @Override
    protected BankListPresenter createPresenter() {
        return new BankListPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "选择银行");

        recyclerviewBankList.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewBankList.setAdapter(new BankListAdapter(this));
        ViewUtils.addBorderToRecyclerView(recyclerviewBankList);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<BankListActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}

/*
 * Lists official notices, doing all its setup inside setContentView: it inflates the layout, binds
 * the views, sets up the toolbar and a RecyclerView with an OfficialNoticeAdapter, and asks
 * OfficialServiceImpl for the notices. Results reach the adapter on the UI thread through a weak
 * reference to the activity. A failure shows its message as a toast. Item clicks do nothing, and
 * the other setup hooks are empty.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.OfficialNotice;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.OfficialService;
import net.evvera.android.tu.bmob_service.impl.OfficialServiceImpl;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.OfficialNoticeAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;

/**
 * 童颜官方消息通知页面
 */
public class TUOfficialNoticeActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.recyclerview) RecyclerView recyclerview;

    /**
     * Lets the service callback check whether the activity still exists before it touches the
     * adapter.
     */
    private WeakReference<TUOfficialNoticeActivity> weakReference = new WeakReference<>(this);
    private OfficialNoticeAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_leave_msg);

        // Views must be bound here, before the toolbar and RecyclerView are used on the following
        // lines.
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(this, toolbar, "童颜官方消息");

        mAdapter = new OfficialNoticeAdapter(this, new BaseAdapter.ItemClickListener<OfficialNotice>() {
            @Override
            public void onClick(OfficialNotice data, int position) {

            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        OfficialService officialService = OfficialServiceImpl.getInstance();
        officialService.getOfficialNotivies(weakReference.get(),
                new BmobDataWrapper.HasDataWrapper<List<OfficialNotice>>() {
            @Override
            public void onSuccess(final List<OfficialNotice> data) {
                // If the activity is no longer reachable the notices are dropped; otherwise they
                // are appended to the adapter on the UI thread.
                if (weakReference.get() != null)
                weakReference.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addDatas(data);
                    }
                });
            }
            @Override
            public void onFailure(int errorCode, String message) {
                ToastUtils.showShort(message);
            }
        });

    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initListener() {

    }


}

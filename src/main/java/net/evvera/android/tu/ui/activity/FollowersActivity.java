/*
 * Shows a pull-to-refresh list of _User records loaded by FollowersPresenter, using an MVP split
 * in which the presenter calls back through the IFollowersView methods implemented here. initView
 * sets up the toolbar, the adapter and the list, then asks the presenter for the first load. A
 * swipe empties the adapter and asks again. setDatas and the two loading-indicator methods each
 * reach the activity through the base class's weak reference and post their work with
 * runOnUiThread, so results can be handed over from any thread.
 */
package net.evvera.android.tu.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.FollowersPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.FollowersAdapter;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IFollowersView;

public class FollowersActivity extends MVPBaseActivity<IFollowersView, FollowersPresenter> implements IFollowersView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview_followers)
    RecyclerView recyclerviewFollowers;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in initView. setDatas and the refresh listener both use it, so they depend on
     * initView having run first.
     */
    private FollowersAdapter mAdapter;

    @Override
    protected FollowersPresenter createPresenter() {
        return new FollowersPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_followings_followers);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "我的粉丝");
        mAdapter = new FollowersAdapter(this);
        recyclerviewFollowers.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewFollowers.setAdapter(mAdapter);
        ViewUtils.addBorderToRecyclerView(recyclerviewFollowers);
        // The first load starts only after the adapter is attached, so setDatas always has an
        // adapter to fill.
        presenter.loadDatas();
    }

    @Override
    protected void setListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setDatas only calls addDatas, so the old rows are dropped here before the
                // presenter loads again.
                mAdapter.clearDatas();
                presenter.loadDatas();
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<MVPBaseActivity> getWeakReference() {
        // Returns the base class's weak reference. The UI-thread methods below reach the activity
        // through it.
        return getWeakRef();
    }

    @Override
    public void setDatas(final List<_User> datas) {
        // The isWeakRefNotNull guard skips the update when the check fails, so get() on the next
        // line is not dereferenced in that case.
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addDatas(datas);
                }
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The spinner's end offset is set again every time it is shown. The 48 is
                    // passed through ScreenUtils.getSuitablePixel together with this activity
                    // before it is used as the offset.
                    swipeRefresh.setProgressViewOffset(false, 0, ScreenUtils.getSuitablePixel(48, (Activity) getWeakReference().get()));
                    swipeRefresh.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    }
}

/*
 * Lists activity notifications in a pull-to-refresh RecyclerView and opens the matching post when
 * an item is tapped. initView builds the adapter and starts the first load, and setListener then
 * wires paging and refresh back to NotificationAtyPresenter. The presenter drives the refresh
 * spinner through showLoadingDialog and hideLoadingDialog, and delivers items one at a time
 * through setDatas and setDatas2.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.NotificationAtyData;
import net.evvera.android.tu.presenter.NotificationAtyPresenter;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.NotificationAtyAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.INotificationAtyView;

/**
 * 活动
 */

public class NotificationAtyFragment extends MVPBaseLazyLoadFragment<INotificationAtyView, NotificationAtyPresenter> implements INotificationAtyView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerview_notification_aty)
    RecyclerView recyclerviewNotificationAty;
    private NotificationAtyAdapter mAdapter;

    public static NotificationAtyFragment newInstance() {
        return new NotificationAtyFragment();
    }

    @Override
    protected NotificationAtyPresenter createPresenter() {
        return new NotificationAtyPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerviewNotificationAty.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the RecyclerView itself as well as the click listener. A tap starts
        // PostDetailActivity with the tapped item's post objectId under the extra "postID", so
        // data.post must be non-null.
        mAdapter = new NotificationAtyAdapter(getActivity(), new BaseAdapter.ItemClickListener<NotificationAtyData>() {
            @Override
            public void onClick(NotificationAtyData data, int position) {
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("postID", data.post.getObjectId());
                startActivity(intent);
            }
        }, recyclerviewNotificationAty);
        recyclerviewNotificationAty.setAdapter(mAdapter);
        // -1 is the index passed for a fresh load, both here and after a refresh clears the list;
        // paging passes the index the adapter reports instead.
        presenter.loadDatas(-1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_aty;
    }

    @Override
    protected void setListener() {
        // mAdapter is created in initView, so this method relies on initView having run first.
        mAdapter.setOnScrollListener(new NotificationAtyAdapter.onScrollListener() {
            @Override
            public void onDone(int dataIndex) {
                presenter.loadDatas(dataIndex);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before reloading from -1 keeps items from the previous load from mixing
                // with the new ones.
                mAdapter.clearDatas();
                presenter.loadDatas(-1);
            }
        });
    }

    @Override
    public Activity getParentActivity() {
        return this.getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void showLoadingDialog() {
        // Skips the setup if the spinner is already showing, for example after the user pulled to
        // refresh, so the spinner is not restarted. The offset places the spinner from 0 down to
        // the pixel value that ScreenUtils.getSuitablePixel gives for 48.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, ScreenUtils.getSuitablePixel(48, getActivity()));
            swipeRefreshLayout.setRefreshing(true);
        }

    }

    @Override
    public void hideLoadingDialog() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setDatas(NotificationAtyData data) {
        mAdapter.insertData(data);
    }

    @Override
    public void setDatas2(NotificationAtyData data) {
        mAdapter.insertData2(data);
    }

}

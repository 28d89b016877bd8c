/*
 * Shows a refreshable list of articles; tapping one opens ArticlesActivity with its object id.
 * FeaturePresenter drives the list through the IFeatureView callbacks: setEmptyDatas reserves
 * placeholder rows and enables paging, updateSingleData fills a row, and the loading callbacks
 * show or hide the refresh spinner. Pull-to-refresh clears the adapter and restarts from the first
 * load. Each scroll event asks the presenter for 10 rows from the reported index. View updates are
 * posted to the UI thread and dropped when no activity is attached.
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
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_presenter.FeaturePresenter;
import net.evvera.android.tu.ui.activity.ArticlesActivity;
import net.evvera.android.tu.ui.adapter.ArticlesAdapter;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IFeatureView;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class FeatureFragment extends MVPBaseLazyLoadFragment<IFeatureView,FeaturePresenter> implements IFeatureView,SwipeRefreshRecyclerView.RecyclerViewOnScrollListener {

    /**
     * Created in initView and cleared by the refresh handler, so refresh relies on initView having
     * run.
     */
    private ArticlesAdapter mAdapter;

    @Bind(R.id.recyclerview_channel)
    SwipeRefreshRecyclerView<Articles> recyclerviewChannel;


    public static FeatureFragment newInstance(){
        return new FeatureFragment();
    }

    @Override
    protected FeaturePresenter createPresenter() {
        return new FeaturePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The tapped article's object id goes to ArticlesActivity under the "articleId" extra.
        mAdapter = new ArticlesAdapter(getActivity(), new BaseAdapter.ItemClickListener<Articles>() {
            @Override
            public void onClick(Articles data, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ArticlesActivity.class);
                intent.putExtra("articleId", data.getObjectId());
                getActivity().startActivity(intent);
            }
        });

        // Rows are spaced with setVerticalSpacingPlus(24). The adapter must exist before build()
        // applies it.
        recyclerviewChannel.setRecyclerViewLayoutManager(new LinearLayoutManager(getActivity()))
                           .setAdapter(mAdapter)
                           .setVerticalSpacingPlus(24).build();

        // The first load starts in initView, after the list is built, so initData has nothing to
        // do.
        presenter.firstLoadData();


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void setListener() {
        recyclerviewChannel.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter first keeps the reloaded rows from being appended after old
                // ones.
                mAdapter.clearDatas();
                presenter.firstLoadData();
            }
        });

        // This fragment turns the list's scroll events into page requests in onScrolled.
        recyclerviewChannel.setRecyclerViewOnScrollListener(this);
    }

    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void showLoadingDialog() {
        // The work is posted to the UI thread and skipped when the fragment has no activity.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the spinner's end offset from getSuitablePixel(64) before showing it.
                // hideLoadingDialog leaves the offset untouched, so this value stays.
                recyclerviewChannel.setProgressViewOffset(false,
                        0,
                        ScreenUtils.getSuitablePixel(64,getActivity()));
                recyclerviewChannel.setRefreshing(true);
            }
        });

    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerviewChannel.setRefreshing(false);
            }
        });
    }

    @Override
    public void setEmptyDatas(final int count) {
        // insertEmptyDatas builds count placeholder rows from Articles.class, and the catches
        // handle failures of that reflective creation. On failure, the trace is printed and
        // setCanLoad is skipped.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    recyclerviewChannel.insertEmptyDatas(count, Articles.class);
                    recyclerviewChannel.setCanLoad();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateSingleData(final int index, final Articles data) {
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the row at index through the list widget, for example a placeholder
                // from setEmptyDatas.
                recyclerviewChannel.updateData(index, data);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int dx, int dy, int dataIndex, boolean canLoad) {
        // Passes the reported dataIndex as the start offset with a page size of 10.
        presenter.loadData(10,dataIndex);
    }
}

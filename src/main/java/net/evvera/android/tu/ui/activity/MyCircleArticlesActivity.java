/*
 * Lists circle articles in a paged SwipeRefreshRecyclerView, as the view half of an MVP pair with
 * MyCircleArticlesPresenter. initView builds the list and asks the presenter for a first batch.
 * Pull-to-refresh clears the list and reloads from 0, and scrolling requests more from the index
 * the widget reports. The presenter answers through the IMyCircleArticlesView methods, which can
 * insert blank placeholder rows and fill single rows by index. Each of these methods posts its
 * work to the UI thread via the weak activity reference.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.CircleArticle;
import net.evvera.android.tu.presenter.MyCircleArticlesPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.MyCircleArticleAdapter;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyCircleArticlesView;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class MyCircleArticlesActivity extends MVPBaseActivity<IMyCircleArticlesView, MyCircleArticlesPresenter>
        implements IMyCircleArticlesView, SwipeRefreshRecyclerView.RecyclerViewOnScrollListener {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.swipe_recyclerview) SwipeRefreshRecyclerView swipeRecyclerview;

    private MyCircleArticleAdapter mAdapter;

    @Override
    protected MyCircleArticlesPresenter createPresenter() {
        return new MyCircleArticlesPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_circle_articles);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(MyCircleArticlesActivity.this, toolbar, "我的帖子");
        // Tapping a row opens CircleArticleDetailActivity, passing the article's object id under
        // articleId and its InWhichCircle value under circle.
        mAdapter = new MyCircleArticleAdapter(this, new BaseAdapter.ItemClickListener<CircleArticle>() {
            @Override
            public void onClick(CircleArticle data, int position) {
                Intent i = new Intent(MyCircleArticlesActivity.this, CircleArticleDetailActivity.class);
                i.putExtra("articleId", data.getObjectId());
                i.putExtra("circle", data.InWhichCircle);
                startActivity(i);
            }
        });
        swipeRecyclerview
                .setRecyclerViewLayoutManager(new LinearLayoutManager(this))
                .setAdapter(mAdapter)
                .setVerticalSpacing(ScreenUtils.getSuitablePixel(36, this))
                .build();
        // Requests the first batch with arguments 10 and 0, the same ones the refresh listener
        // uses. onScrolled passes 10 together with the widget's dataIndex for later batches.
        presenter.loadDatas(10, 0);
    }

    @Override
    protected void setListener() {
        swipeRecyclerview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared before reloading from index 0, so the new first batch does
                // not land after stale entries.
                swipeRecyclerview.clearAllDatas();
                presenter.loadDatas(10, 0);
            }
        });
    }

    @Override
    public void setEmptyDatas(final int count) {
        // Presenter callbacks may arrive on another thread, so every view method checks the weak
        // reference and posts its work to the UI thread. If the activity is gone, the call is
        // dropped.
        if (isWeakRefNotNull())
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Adds count blank CircleArticle rows. The two reflective exceptions are
                        // only printed, and the method then returns normally.
                        swipeRecyclerview.insertEmptyDatas(count, CircleArticle.class);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void updateSingleData(final int dataIndex, final CircleArticle data) {
        if (isWeakRefNotNull())
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the row at dataIndex, for example one of the placeholders from
                    // setEmptyDatas, with the loaded article.
                    swipeRecyclerview.updateData(dataIndex, data);
                }
            });
    }

    @Override
    public void showLoadingDialog() {
        if (isWeakRefNotNull())
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRecyclerview.setProgressViewOffset(false, 0, ScreenUtils.getSuitablePixel(64, MyCircleArticlesActivity.this));
                    swipeRecyclerview.setRefreshing(true);
                }
            });
    }

    @Override
    public void hideLoadingDialog() {
        if (isWeakRefNotNull())
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRecyclerview.setRefreshing(false);
                }
            });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<MVPBaseActivity> getWeakReference() {
        return getWeakRef();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int dx, int dy, int dataIndex, boolean canLoad) {
        // Only when the widget reports canLoad does it request 10 more items starting at
        // dataIndex.
        if (canLoad)
            presenter.loadDatas(10, dataIndex);
    }
}

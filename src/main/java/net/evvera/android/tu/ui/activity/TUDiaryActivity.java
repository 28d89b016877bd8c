/*
 * Shows a diary list and forwards per-entry settings through a shared dialog. initView sets up the
 * toolbar, the slider header and a RecyclerView adapter, then asks the presenter to load. The
 * ITUDiaryView callbacks (adding placeholder rows, filling a row, showing or hiding the refresh
 * spinner, applying an operation) each post their work to the UI thread through the activity's
 * weak reference, and do nothing once that reference is cleared. A single DiarySettingDialog
 * serves all rows: its arguments carry the row position and, when present, the post id, and it is
 * given this activity as its delete listener.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.TUDiaryData;
import net.evvera.android.tu.presenter.TUDiaryPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.TUDiaryAdapter;
import net.evvera.android.tu.ui.dialog.DiarySettingDialog;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ITUDiaryView;
import net.evvera.android.tu.widget.TUSlider.TUSlider;

public class TUDiaryActivity extends MVPBaseActivity<ITUDiaryView, TUDiaryPresenter>
        implements ITUDiaryView, DiarySettingDialog.DeleteListener{


    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.tu_slider) TUSlider tuSlider;
    @Bind(R.id.recyclerview_tu_diary) RecyclerView recyclerviewTuDiary;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.btn_write_post) RelativeLayout btnWritePost;

    private TUDiaryAdapter mAdapter;
    /**
     * One dialog instance is reused for every row; each click overwrites its arguments before
     * showing it.
     */
    private DiarySettingDialog mDialog = DiarySettingDialog.newInstance();

    @Override
    protected TUDiaryPresenter createPresenter() {
        return new TUDiaryPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tu_diary);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "童颜日记");

        tuSlider.setDay("今天");
        tuSlider.setYearAndMonth("Today");

        recyclerviewTuDiary.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TUDiaryAdapter(this, new BaseAdapter.ItemClickListener<TUDiaryData>() {
            @Override
            public void onClick(TUDiaryData data, int position) {
                // Rows whose posts field is null have no post to open, so the click on them is
                // ignored.
                if (data.posts == null) {
                    return;
                }
                Intent toPost = new Intent(TUDiaryActivity.this, PostDetailActivity.class);
                toPost.putExtra("postID", data.posts.getObjectId());
                startActivity(toPost);
            }
        }, recyclerviewTuDiary){
            @Override
            public void onBindHook(BaseViewHolder holder, final TUDiaryData data, final int position) {
                super.onBindHook(holder, data, position);
                // position is captured when the row is bound; the dialog receives that value, and
                // done later uses it to find the row to change.
                holder.getView(R.id.btn_more_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putInt("position", position);
                        if (data.posts != null) {
                            args.putString("postID", data.posts.getObjectId());
                        }
                        mDialog.setArguments(args);
                        mDialog.show(getSupportFragmentManager(), "DIARY_SETTING_DIALOG");
                    }
                });
            }
        };
        recyclerviewTuDiary.setAdapter(mAdapter);
        // 36 is scaled to device pixels by ScreenUtils and used as the vertical gap between diary
        // items.
        int suitablePixel = ScreenUtils.getSuitablePixel(36, this);
        ViewUtils.addVerticalSpacingPlus(recyclerviewTuDiary, suitablePixel);

        // Loading starts only after the adapter is created and attached, so the view callbacks
        // find mAdapter already assigned.
        presenter.loadData();
    }

    @Override
    protected void setListener() {
        btnWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TUDiaryActivity.this, PostActivity.class));
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Existing rows are cleared first so the reload does not append to the old list.
                mAdapter.clearDatas();
                presenter.loadData();
            }
        });

        mDialog.setDeleteListener(this);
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
    public void addEmptyData(final int count) {
        // The weak-reference check skips the update when the activity is gone; otherwise the
        // adapter change is posted to the UI thread, where view changes must happen.
        if (isWeakRefNotNull())
        getWeakReference().get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addEmptyDatas(count);
            }
        });
    }

    @Override
    public void addSingleData(final int index, final TUDiaryData data) {
        if (isWeakRefNotNull())
        getWeakReference().get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.refreshTargetData(index, data);
            }
        });
    }

    @Override
    public void setLockBtnState(int whichState) {
        if (isWeakRefNotNull())
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
    }

    @Override
    public void showLoadingDialog() {
        if (isWeakRefNotNull())
        getWeakReference().get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner's resting offset is set to 96 scaled pixels each time before it is
                // shown.
                swipeRefreshLayout.setProgressViewOffset(false, 0, ScreenUtils.getSuitablePixel(96, TUDiaryActivity.this));
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        if (isWeakRefNotNull())
        getWeakReference().get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void done(final int position, final int whichOperation) {
        if (isWeakRefNotNull()) {
            getWeakReference().get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 0 removes the row at position, 1 sets the post's Private flag to 0 (public),
                    // and 2 sets it to 1 (private); any other value does nothing. For 1 and 2 the
                    // changed item is written back through updateData and a toast confirms the
                    // change.
                    switch (whichOperation) {
                        case 0://删除日记
                            mAdapter.removeData(position);
                            break;
                        case 1: {//设为公开
                            TUDiaryData data = mAdapter.getData(position);
                            data.posts.Private = 0;//0表示公开，1表示私密
                            mAdapter.updateData(position, data);
                            showToast("已设置为公开日记");
                        }
                        break;
                        case 2: {//设为私密
                            TUDiaryData data = mAdapter.getData(position);
                            data.posts.Private = 1;//0表示公开，1表示私密
                            mAdapter.updateData(position, data);
                            showToast("已设置为私密日记");
                        }
                        break;
                    }
                }
            });
        }
    }
}

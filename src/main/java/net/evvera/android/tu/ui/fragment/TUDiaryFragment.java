/*
 * Shows the user's diary list with a pull-to-refresh layout, a write-post button and a header
 * slider labelled for today. initView sets up the list and adapter and then calls
 * presenter.loadData; the presenter fills the list through addEmptyData, which appends placeholder
 * rows, and addSingleData, which refreshes one row at an index, and each callback is moved onto
 * the UI thread. Each row's more-settings button opens one shared DiarySettingDialog, which
 * reports the chosen operation back through done so that row is removed or its privacy flag
 * changed.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.TUDiaryData;
import net.evvera.android.tu.bmob_presenter.TUDiaryFragPresenter;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.TUDiaryAdapter;
import net.evvera.android.tu.ui.dialog.DiarySettingDialog;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.ITUDiaryFragView;
import net.evvera.android.tu.widget.TUSlider.TUSlider;

public class TUDiaryFragment extends MVPBaseLazyLoadFragment<ITUDiaryFragView, TUDiaryFragPresenter> implements ITUDiaryFragView, DiarySettingDialog.DeleteListener {


    @Bind(R.id.tu_slider)
    TUSlider tuSlider;
    @Bind(R.id.btn_write_post)
    RelativeLayout btnWritePost;
    @Bind(R.id.recyclerview_tu_diary)
    RecyclerView recyclerviewTuDiary;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * One dialog instance serves every row: its arguments are replaced on each open, and
     * setListener registers this fragment as its delete listener.
     */
    private DiarySettingDialog mDialog = DiarySettingDialog.newInstance();
    private TUDiaryAdapter mAdapter;

    public static TUDiaryFragment newInstance() {
        return new TUDiaryFragment();
    }

    @Override
    protected TUDiaryFragPresenter createPresenter() {
        return new TUDiaryFragPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tuSlider.setDay("今天");
        tuSlider.setYearAndMonth("Today");

        recyclerviewTuDiary.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new TUDiaryAdapter(getActivity(), new BaseAdapter.ItemClickListener<TUDiaryData>() {

            @Override
            public void onClick(TUDiaryData data, int position) {
                // Rows without a post, such as placeholders before loading, ignore clicks.
                if (data.posts == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("postID", data.posts.getObjectId());
                startActivity(intent);
            }

        }, recyclerviewTuDiary) {

            @Override
            public void onBindHook(BaseViewHolder holder, final TUDiaryData data, final int position) {

                // The super call keeps the adapter's own binding for the row before the settings
                // button is attached.
                super.onBindHook(holder, data, position);

                holder.getView(R.id.btn_more_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        // The bound position travels to the dialog and comes back unchanged in
                        // done, where it picks the row to change.
                        bundle.putInt("position", position);
                        // Without a post the dialog gets only the position and no postID.
                        if (data.posts != null) {
                            bundle.putString("postID", data.posts.getObjectId());
                        }
                        mDialog.setArguments(bundle);
                        mDialog.show(getFragmentManager(), "DIARY_SETTING_DIALOG");
                    }

                });
            }
        };

        recyclerviewTuDiary.setAdapter(mAdapter);

        // 36 is converted to pixels for the current screen and then added as vertical spacing
        // between rows.
        int margin = ScreenUtils.getSuitablePixel(36, getActivity());
        ViewUtils.addVerticalSpacingPlus(recyclerviewTuDiary, margin);

        presenter.loadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tu_diary;
    }

    @Override
    protected void setListener() {

        btnWritePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PostActivity.class));
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The adapter is emptied first so the reload does not append to the old rows.
                mAdapter.clearDatas();
                presenter.loadData();
            }
        });

        // Registered here so the shared dialog can report its results back to this fragment's done
        // method.
        mDialog.setDeleteListener(this);
    }

    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void showLoadingDialog() {

        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //第一个参数是否缩小加载进度条，第二个参数进度条出现的位置，第三个参数进度条止境的位置
                    swipeRefresh.setProgressViewOffset(false, 0, ScreenUtils.getSuitablePixel(96, getActivity()));
                    swipeRefresh.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    }


    @Override
    public void addEmptyData(final int count) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Appends count blank rows that later addSingleData calls fill by index.
                    mAdapter.addEmptyDatas(count);
                }
            });
        }
    }

    @Override
    public void addSingleData(final int index, final TUDiaryData data) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the row at index with the loaded diary data.
                    mAdapter.refreshTargetData(index, data);
                }
            });
        }
    }

    @Override
    public void done(final int position, final int whichOperation) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // 0: delete, 1: make public, 2: make private
                    switch (whichOperation) {
                        case 0:
                            // Removes the row at the position the dialog returned.
                            mAdapter.removeData(position);
                            break;

                        case 1: {
                            TUDiaryData data = mAdapter.getData(position);
                            // Private 0 marks the diary public; the row is rebound through
                            // updateData so the change shows at once.
                            data.posts.Private = 0;
                            mAdapter.updateData(position, data);
                            showToast("已设置为公开日记");
                        }
                        break;

                        case 2: {
                            TUDiaryData data = mAdapter.getData(position);
                            // Private 1 marks the diary private; as in case 1, the change is
                            // applied to the local data and the row is rebound.
                            data.posts.Private = 1;
                            mAdapter.updateData(position, data);
                            showToast("已设置为私密日记");
                        }
                        break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}

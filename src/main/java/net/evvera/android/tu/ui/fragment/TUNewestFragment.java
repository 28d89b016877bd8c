/*
 * Shows a swipe-to-refresh list of Posts whose loading is driven by TUNewestPresenter. The
 * presenter's callbacks here show or hide the spinner, insert placeholder rows and replace single
 * rows, each hopping onto the UI thread before touching the list. Setup runs initData, initView
 * and setListener in that order, once, from whichever of onActivityCreated or setUserVisibleHint
 * first finds the fragment visible while isFirst is still set. Pull-to-refresh clears the list and
 * restarts the first load, and scrolling with canLoad set requests more items. Row buttons open
 * the comment dialog or toggle a like, and tapping a row records a view and opens the post detail
 * screen.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.presenter.TUNewestPresenter;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.TUNewestAdapter;
import net.evvera.android.tu.ui.dialog.SendCommentDialog;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.ITUNewestFragView;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class TUNewestFragment extends MVPBaseLazyLoadFragment<ITUNewestFragView, TUNewestPresenter>
        implements ITUNewestFragView
        ,SwipeRefreshRecyclerView.RecyclerViewOnScrollListener<Posts>{

    @Bind(R.id.recyclerview_tu_newest)
    SwipeRefreshRecyclerView<Posts> recyclerviewTuNewest;

    private static final String TAG = TUNewestFragment.class.getSimpleName();
    /**
     * Argument key under which the parent pager stores this tab's title.
     */
    public static final String FRAGMENT_TYPE = "fragmentType";

    private TUNewestAdapter mAdapter;

    /**
     * A single dialog is shared by all rows. Each send-comment click overwrites its arguments with
     * the clicked post's id before showing it.
     */
    private SendCommentDialog sendCommentDialog = SendCommentDialog.newInstance();

    public static TUNewestFragment newInstance(){
        return new TUNewestFragment();
    }

    @Override
    protected TUNewestPresenter createPresenter() {
        return new TUNewestPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both setup paths in this class pass null, so the list is built there. A non-null saved
        // state skips both the list building and the first load.
        if(savedInstanceState==null) {
            recyclerviewTuNewest
                    .setRecyclerViewLayoutManager(new LinearLayoutManager(getActivity()))
                    .setAdapter(mAdapter = new TUNewestAdapter(getActivity(), new BaseAdapter.ItemClickListener<Posts>() {
                        @Override
                        public void onClick(final Posts data, int position) {
                            // Reports the view with the post's current Views count before opening
                            // the detail screen, which receives the post id under "postID".
                            presenter.addPostViews(data.getObjectId(), data.Views);
                            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                            intent.putExtra("postID", data.getObjectId());
                            startActivity(intent);
                        }
                    }) {
                        @Override
                        protected void onBindHook(BaseViewHolder holder, final Posts data,final int position) {
                            // Listeners are set again on every bind so that they capture the data
                            // and position of the row now shown in this recycled holder.
                            super.onBindHook(holder, data, position);
                            holder.getView(R.id.btn_send_comment).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("postID", data.getObjectId());
                                    sendCommentDialog.setArguments(bundle);
                                    sendCommentDialog.show(getFragmentManager(), TAG);
                                }
                            });

                            holder.getView(R.id.btn_water_fall_single_like).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isLikePost selects whether to undo or add the like. The row
                                    // position is passed along with the post.
                                    if (data.isLikePost) {
                                        presenter.cancelLikePost(data, position);
                                    } else {
                                        presenter.likePost(data, position);
                                    }
                                }
                            });
                        }
                    })
                    .setVerticalSpacingPlus(24)
                    .build();

            // The first load starts only after the adapter is attached, because the presenter's
            // callbacks write into this list.
            presenter.firstLoadData();
        }
    }

    @Override
    protected void setListener() {
        recyclerviewTuNewest.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps the refreshed results from being appended after the old
                // rows.
                recyclerviewTuNewest.clearAllDatas();
                presenter.firstLoadData();
            }
        });
        recyclerviewTuNewest.setRecyclerViewOnScrollListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tu_newest;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added and its view is shown, so a hint that
        // arrives earlier is left to onActivityCreated. isFirst is cleared so that setup cannot
        // run a second time.
        if (isVisibleToUser && isVisible() && isFirst) {
            initData();
            initView(null);
            setListener();
            isFirst = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Covers a fragment that is already the visible page when its activity is created, where
        // no later visibility hint may trigger setup.
        if (getUserVisibleHint() && isFirst) {
            initData();
            initView(null);
            setListener();
            isFirst = false;
        }
        super.onActivityCreated(savedInstanceState);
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
        // The presenter may call back off the main thread. The null check drops the update when
        // the fragment is detached.
        if(getParentActivity()!=null)
            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Places the spinner with a start offset of 0 and an end offset of 48,
                    // converted to pixels by ScreenUtils for this activity.
                    recyclerviewTuNewest.setProgressViewOffset(false, 0,
                            ScreenUtils.getSuitablePixel(48, getActivity()));
                    recyclerviewTuNewest.setRefreshing(true);
                }
            });
    }

    @Override
    public void hideLoadingDialog() {
        if(getParentActivity()!=null)
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerviewTuNewest.setRefreshing(false);
            }
        });
    }

    @Override
    public void setEmptyDatas(final int count) {
        if(getActivity()!=null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The caught exceptions are the ones that reflective creation of Posts
                    // instances throws. If one occurs, it is printed and setCanLoad is skipped.
                    recyclerviewTuNewest.insertEmptyDatas(count, Posts.class);
                    recyclerviewTuNewest.setCanLoad();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateSingleData(final int dataIndex, final Posts data) {
        if(getActivity()!=null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerviewTuNewest.updateData(dataIndex, data);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager lm, int
            dx, int dy, int dataIndex, boolean canLoad) {
        // Requests more data only when the list reports canLoad, passing a count of 10 and the
        // data index the list supplies.
        if (canLoad) {
            presenter.loadDatas(10, dataIndex);
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of posts and writes presenter results into it. initView
 * builds the adapter and list widget and only then asks the presenter for the first load, while
 * setListener makes a refresh clear the adapter and load again. The presenter reports back through
 * the view methods, and each one moves its work onto the UI thread with runOnUiThread and skips it
 * when the fragment has no activity. Scrolling both requests the next page of 10 posts and, once
 * per load, opens a ranking dialog when the current user's own post comes into view.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.bmob.v3.BmobUser;

import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.TUAtyPresenter;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.TUAtyAdapter;
import net.evvera.android.tu.ui.dialog.CurrentAtyRankingDialog;
import net.evvera.android.tu.ui.dialog.SendCommentDialog;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.ITUAtyView;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class TUAtyFragment extends MVPBaseLazyLoadFragment<ITUAtyView, TUAtyPresenter> implements ITUAtyView, SwipeRefreshRecyclerView.RecyclerViewOnScrollListener {

    @Bind(R.id.recyclerview_tu_aty)
    SwipeRefreshRecyclerView<Posts> recyclerviewTuAty;


    /**
     * Built in initView, so the refresh listener and setPromotions depend on initView having run
     * first.
     */
    private TUAtyAdapter mAdapter;
    private UserService mUserService = UserServiceImpl.getInstance();
    /**
     * Limits the ranking dialog to one showing per load; onRefresh resets it so a new load can
     * show it again.
     */
    private boolean isShowRankingDialog = false;

    public static TUAtyFragment newInstance() {
        return new TUAtyFragment();
    }

    @Override
    protected TUAtyPresenter createPresenter() {
        return new TUAtyPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mAdapter = new TUAtyAdapter(getActivity(), new BaseAdapter.ItemClickListener<Posts>() {
            @Override
            public void onClick(Posts data, int position) {
                // A click at position 0 opens nothing; any other row adds one to the local view
                // count and opens the detail screen for that post's object id.
                if (position != 0) {
                    data.Views++;
                    Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                    intent.putExtra("postID", data.getObjectId());
                    getActivity().startActivity(intent);
                }
            }

        }) {
            @Override
            public void setItemClickListener(BaseViewHolder holder, final Posts posts) {

                holder.getView(R.id.btn_send_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SendCommentDialog sendCommentDialog = SendCommentDialog.newInstance();
                        Bundle bundle = new Bundle();
                        // The dialog gets the post to comment on only through its arguments, under
                        // the key "postID".
                        bundle.putString("postID", posts.getObjectId());
                        sendCommentDialog.setArguments(bundle);
                        sendCommentDialog.show(getFragmentManager(), "SEND_COMMENT_DIALOG");
                    }

                });
            }
        };

        // Ten items per page matches the page size that onScrolled passes to presenter.loadPosts,
        // and this fragment is registered as the scroll listener.
        recyclerviewTuAty.setRecyclerViewLayoutManager(new LinearLayoutManager(getActivity()))
                .setAdapter(mAdapter)
                .setItemCountPerPage(10)
                .setVerticalSpacing(24)
                .setRecyclerViewOnScrollListener(this)
                .build();

        // Called after build() so that the presenter's callbacks already have an adapter and list
        // to write into.
        presenter.firstLoadData();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tu_aty_1;
    }

    @Override
    protected void setListener() {

        recyclerviewTuAty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resets the dialog flag and empties the adapter before reloading, so the new load
                // starts from an empty list.
                isShowRankingDialog = false;
                mAdapter.clearDatas();
                presenter.firstLoadData();
            }
        });
    }

    @Override
    public void setPromotions(final Promotions promotions) {

        // getActivity() returns null once the fragment is detached; the update is then dropped
        // instead of failing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setPromotion(promotions);
                }
            });
        }
    }

    @Override
    public void setEmptyPosts(final int count) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The widget inserts count placeholder rows of type Posts; its checked
                        // exceptions are those of creating an instance from a Class, and if one is
                        // thrown the trace is printed and setCanLoad is skipped.
                        recyclerviewTuAty.insertEmptyDatas(count, Posts.class);
                        recyclerviewTuAty.setCanLoad();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void updateSinglePost(final int index, final Posts data) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces a single row at index with the post that the presenter loaded.
                    recyclerviewTuAty.updateDataForMultiItem(index, data);
                }
            });
        }

    }

    @Override
    public void updateEmptyPosts(final int index, final int itemCount, final List<Posts> datas) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Writes itemCount loaded posts into the list starting at index.
                    recyclerviewTuAty.updateDatas(index, itemCount, datas);
                }
            });
        }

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
                    recyclerviewTuAty.setProgressViewOffset(false, 0, ScreenUtils.getSuitablePixel(64, getActivity()));
                    recyclerviewTuAty.setRefreshing(true);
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

                    recyclerviewTuAty.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int dx, int dy, int dataIndex, boolean canLoad) {

        // The cast assumes the LinearLayoutManager given to the widget in initView.
        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        List<Posts> datas = recyclerviewTuAty.getAllDatas();

        // Adapter positions run one ahead of getAllDatas, so position 5 reads datas.get(4);
        // position 0 has no post, and rows without an Author are skipped before any user
        // comparison.
        if (lastCompletelyVisibleItemPosition > 0 && datas.get(lastCompletelyVisibleItemPosition - 1).Author != null) {



            // Reads the logged-in Bmob user's object id to compare with the post's author.
            String userId = BmobUser.getCurrentUser(getParentActivity()).getObjectId();

            if (datas.get(lastCompletelyVisibleItemPosition - 1).Author.getObjectId().equals(userId) && !isShowRankingDialog) {

                CurrentAtyRankingDialog dialog = CurrentAtyRankingDialog.newInstance();

                Bundle bundle = new Bundle();

                // The ranking is the adapter position itself: for position 5, the post at datas
                // index 4 is shown as ranking 5.
                bundle.putInt("ranking", lastCompletelyVisibleItemPosition);

                dialog.setArguments(bundle);

                dialog.show(getFragmentManager(), "CurrentAtyRankingDialog");

                isShowRankingDialog = true;
            }

        }

        // canLoad comes from the list widget; the next 10 posts are then requested from dataIndex.
        if (canLoad) {

            presenter.loadPosts(10, dataIndex);
        }
    }
}

/*
 * Shows user page data in a plain RecyclerView backed by UserPageAdapter. initData asks
 * UserPageFragPresenter to load. setBmobData appends each UserPageData it receives to the adapter
 * on the UI thread, and setData ignores its list. The loading callbacks map onto the base class's
 * progress dialog, and the activity is reached through a lazily created weak reference to this
 * fragment.
 */
package net.evvera.android.tu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.UserPageData;
import net.evvera.android.tu.bmob_presenter.UserPageFragPresenter;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.ui.adapter.UserPageAdapter;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IUserPageFragView;

public class UserPageHistoryPostLazyLoadFragment extends MVPBaseLazyLoadFragment<IUserPageFragView, UserPageFragPresenter>
        implements IUserPageFragView {

    @Bind(R.id.recyclerview_user_page_list)
    RecyclerView recyclerviewUserPageList;

    private UserPageAdapter mAdapter;
    public UserPageHistoryPostLazyLoadFragment() {
    }

    @Override
    protected UserPageFragPresenter createPresenter() {
        return new UserPageFragPresenter();
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_history_post;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both the layout manager and the adapter take the activity reached through the weak
        // reference to this fragment.
        recyclerviewUserPageList.setLayoutManager(new LinearLayoutManager(getWeakReference().get().getActivity()));
        recyclerviewUserPageList.setAdapter(mAdapter = new UserPageAdapter(getWeakReference().get().getActivity()));

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    /**
     * Created on first request and then reused, so every caller gets the same reference object.
     */
    private WeakReference<UserPageHistoryPostLazyLoadFragment> weakReference;
    @Override
    public WeakReference<UserPageHistoryPostLazyLoadFragment> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void setData(List<Post> datas) {

    }

    @Override
    public void setBmobData(final UserPageData data) {
        // Runs on the UI thread. mAdapter must already have been set by initView before data
        // arrives.
        getWeakReference().get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addDatas(data);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }
}

/*
 * Shows a user's page as a list. initView sets up the toolbar, a vertical RecyclerView and its
 * UserPageAdapter, then asks UserPagePresenter to load data for the user id from the launching
 * intent. The presenter delivers results through setUserData, setPostsData and setBmobData, which
 * all feed the same adapter. The views and the adapter are handed the activity taken from its own
 * weak reference.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_adapter.UserPageAdapter;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.model.UserPageData;
import net.evvera.android.tu.presenter.UserPagePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IUserPageView;

public class UserPageActivity extends MVPBaseActivity<IUserPageView, UserPagePresenter> implements IUserPageView {

	@Bind(R.id.recyclerview_user_page_list) RecyclerView recyclerviewUserPageList;

	@Bind(R.id.toolbar) Toolbar toolbar;
	private WeakReference<UserPageActivity> mWeakReference;
	private UserPageAdapter mAdapter;
	/**
	 * Read here as a String extra, unlike the long "userID" the ability page reads; it is null
	 * when the extra is missing.
	 */
	private String mUserId;

	@Override
	protected UserPagePresenter createPresenter() {
		return new UserPagePresenter();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_user_page1);
	}

	@Override
	protected void initData() {
		mUserId = getIntent().getStringExtra("userID");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ViewUtils.initSimpleToolbar(getWeakReference().get(), toolbar, "");
		recyclerviewUserPageList.setLayoutManager(new LinearLayoutManager(getWeakReference().get()));
		mAdapter = new UserPageAdapter(getWeakReference().get());
		// The adapter is attached before presenter.initData runs, so mAdapter already exists when
		// the presenter's callbacks use it.
		recyclerviewUserPageList.setAdapter(mAdapter);
		presenter.initData(mUserId);

	}

	@Override
	protected void setListener() {

	}

	@Override
	public void setData(UserPageData data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	@Override
	public void setUserData(_User data) {
		mAdapter.addData(data);
	}

	@Override
	public void setPostsData(Posts data, int position) {
		mAdapter.addData(data, position);
	}

	@Override
	public void setBmobData(final net.evvera.android.tu.bmob_model.UserPageData data) {

		// The adapter change is posted to the UI thread, so this callback may arrive on any
		// thread.
		runOnUiThread(new Runnable() {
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

	@Override
	public void showToast(String content) {
		// This overload is called without a Context, unlike showToast in the other activities.
		ToastUtils.showShort(content);
	}

	@Override
	public WeakReference<UserPageActivity> getWeakReference() {
		if (mWeakReference == null) {
			mWeakReference = new WeakReference<>(this);
		}
		return mWeakReference;
	}

}

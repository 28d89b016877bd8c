/*
 * Shows the promotions loaded by the presenter, which hands them over one at a time through
 * setDatas. Tapping an item opens MyAtyDetailActivity with that Promotions object as an extra.
 * Pulling down clears the list and loads it again. The presenter's loading callbacks drive the
 * swipe indicator instead of a dialog, posting to the UI thread through the base weak reference
 * and doing nothing when that reference is null.
 */
package net.evvera.android.tu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.presenter.MyAtyPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.BaseAdapter;
import net.evvera.android.tu.ui.adapter.MyAtyAdapter;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyAtyView;

public class MyAtyActivity extends MVPBaseActivity<IMyAtyView, MyAtyPresenter>
	    implements IMyAtyView {

	@Bind(R.id.toolbar) Toolbar			  toolbar;
	@Bind(R.id.recyclerview_my_activity) RecyclerView	   recyclerviewMyActivity;
	@Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;

	private MyAtyAdapter mAdapter;

	@Override protected MyAtyPresenter createPresenter() {
		return new MyAtyPresenter();
	}

	@Override protected void setContentView() {
		setContentView(R.layout.activity_my_activity);
	}

	@Override protected void initData() {
	}

	@Override protected void initView(Bundle savedInstanceState) {
		ViewUtils.initSimpleToolbar(this, toolbar, "我的活动");

		// Putting Promotions into an extra requires it to be Serializable or Parcelable, and the
		// detail screen has to read it back under the key "Promotions".
		mAdapter = new MyAtyAdapter(this, new BaseAdapter.ItemClickListener<Promotions>() {
			@Override public void onClick(Promotions data, int position) {
				Intent intent = new Intent(MyAtyActivity.this, MyAtyDetailActivity.class);
				intent.putExtra("Promotions", data);
				startActivity(intent);
			}
		});
		recyclerviewMyActivity.setLayoutManager(new LinearLayoutManager(this));
		recyclerviewMyActivity.setAdapter(mAdapter);

		// First load; after this, only a pull-down starts another.
		presenter.loadData();
	}

	@Override protected void setListener() {
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				// Clearing before reloading keeps old items from showing twice, because setDatas
				// adds to what is already in the adapter.
				mAdapter.clearDatas();
				presenter.loadData();
			}
		});
	}

	@Override public void showToast(String content) {
		ToastUtils.showShort(content);
	}

	@Override public WeakReference<MVPBaseActivity> getWeakReference() {
		return getWeakRef();
	}

	@Override public void setDatas(final Promotions promotions) {
		// Adds a single promotion each call, so the list holds everything delivered since the last
		// clear.
		mAdapter.insertData(promotions);
	}

	@Override public void showLoadingDialog() {
		// If the reference is null, the call does nothing and the indicator is left as it is.
		if (isWeakRefNotNull()) {
			getWeakReference().get().runOnUiThread(new Runnable() {
				@Override public void run() {
					// Sets the indicator's end offset to 48 scaled by ScreenUtils for this
					// activity before turning it on, so it settles below the top edge.
					swipeRefresh.setProgressViewOffset(false, 0,
						    ScreenUtils.getSuitablePixel(48, (Activity) getWeakReference().get()));
					swipeRefresh.setRefreshing(true);
				}
			});
		}
	}

	@Override public void hideLoadingDialog() {
		if (isWeakRefNotNull()) {
			getWeakReference().get().runOnUiThread(new Runnable() {
				@Override public void run() {
					// This is posted to the UI thread like the show call, so both calls change the
					// indicator on the same thread.
					swipeRefresh.setRefreshing(false);
				}
			});
		}
	}

} // The end of class

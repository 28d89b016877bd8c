/*
 * Lists the user's abilities with an on/off switch on each item, plus a button that opens
 * CustomAbilityActivity. initView builds the list and adapter and asks the presenter for two
 * ability lists; switch changes go straight to the presenter with the item's id. Lists come back
 * through refreshDefaultAbility and are appended on the UI thread. setListener dereferences the
 * adapter created in initView, so initView has to run first.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.presenter.MyAbilityPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.MyAbilityAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyAbilityView;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;

public class MyAbilityActivity extends MVPBaseActivity<IMyAbilityView, MyAbilityPresenter>
	    implements IMyAbilityView {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.btn_openup_ability) RelativeLayout btnOpenupAbility;
	@Bind(R.id.recyclerview_my_ability) RecyclerView recyclerviewMyAbility;

	private WeakReference<MyAbilityActivity> weakReference;
	private MyAbilityAdapter mMyAbilityAdapter;

	@Override protected MyAbilityPresenter createPresenter() {
		return new MyAbilityPresenter();
	}

	@Override protected void setContentView() {
		setContentView(R.layout.activity_my_ability);
	}

	@Override protected void initData() {

	}

	@Override protected void initView(Bundle savedInstanceState) {
		ViewUtils.initSimpleToolbar(this, toolbar, "我的能力");

		recyclerviewMyAbility.setLayoutManager(new FullyLinearLayoutManager(this));
		// The adapter has to exist before setListener attaches the switch listener to it.
		mMyAbilityAdapter = new MyAbilityAdapter(this);
		recyclerviewMyAbility.setAdapter(mMyAbilityAdapter);
		ViewUtils.addBorderToRecyclerView(recyclerviewMyAbility);

		// Both requests are sent together, and any list they deliver is added to the same adapter.
		presenter.getUserAbility();
		presenter.getUserDefaultAbility();
	} // The end of initView()

	@Override protected void setListener() {
		btnOpenupAbility.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivity(new Intent(MyAbilityActivity.this, CustomAbilityActivity.class));
			}
		});
		mMyAbilityAdapter.setOnItemSwitchChangeListener(new MyAbilityAdapter.OnItemSwitchChangeListener() {
			// The adapter reports the item's ability id, and the presenter receives it with true
			// for on and false for off.
			@Override public void checked(long abilityId) {
				presenter.setUserAbilityEnable(abilityId, true);
			}

			@Override public void unChecked(long abilityId) {
				presenter.setUserAbilityEnable(abilityId, false);
			}
		});
	}

	@Override public void showToast(String content) {
		ToastUtils.showShort(getApplicationContext(), content);
	}

	@Override public WeakReference<MyAbilityActivity> getWeakReference() {
		// Created on first call and reused afterwards.
		if (weakReference == null)
			weakReference = new WeakReference<>(this);
		return weakReference;
	}

	@Override public void refreshDefaultAbility(final List<Ability> AbilityList) {
		// Posting through runOnUiThread lets the list be delivered from any thread; addDatas
		// appends, so repeated deliveries add to the items already shown.
		runOnUiThread(new Runnable() {
			@Override public void run() {
				mMyAbilityAdapter.addDatas(AbilityList);
			}
		});
	}

	@Override public void showLoadingDialog() {
		showProgressDialog();
	}

	@Override public void hideLoadingDialog() {
		hideProgressDialog();
	}
}

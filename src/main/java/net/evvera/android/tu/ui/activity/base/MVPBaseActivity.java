/*
 * Presenter-backed base screen that fixes portrait orientation, binds views, creates and attaches
 * a presenter, and hooks analytics and push startup into the lifecycle. The subclass supplies
 * layout, presenter, data, view and listener setup, which onCreate and onResume call in a fixed
 * order, plus optional hooks for returning to the screen and saving on pause. One progress dialog
 * serves every show and hide helper, and onDestroy tears down the dialog, presenter, view bindings
 * and tagged network requests.
 */
package net.evvera.android.tu.ui.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.LoginActivity;

public abstract class MVPBaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity{
	protected T presenter;
	private ProgressDialog mProgressDialog;
	private WeakReference<MVPBaseActivity> weakReference=new WeakReference<>(this);
	private boolean isBack=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView();
		// The layout must be set before ButterKnife.bind, or the annotated fields have no views to
		// find.
		ButterKnife.bind(this);
		presenter = createPresenter();
		// The presenter is attached before initData and initView so subclass setup can already
		// call into it; the cast assumes the subclass implements V.
		presenter.attachView((V)this);
		initProgressDialog();
		initData();
		initView(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so listener setup repeats each time the screen comes back to the
		// foreground.
		setListener();
		refreshWhenBackToActivity();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		lightSave();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		mProgressDialog.dismiss();
		presenter.detachView();
		ButterKnife.unbind(this);
		TUApplication.getRequestQueue().cancelAll("BU_request");   //取消请求
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = false;
		if (item.getItemId() == android.R.id.home) {
			presenter.detachView();
			finish();
			b = true;
		} else
			b = super.onOptionsItemSelected(item);
		return b;
	}

	private void initProgressDialog() {
		View rootView = getWindow().getDecorView();
		ViewGroup vg = (ViewGroup) rootView;
		if (vg != null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("努力加载中......");
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
	}

	protected void showProgressDialog() {
		// Posted to the UI thread so these helpers can be called from network or worker callbacks.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressDialog.show();
			}
		});
	}

	protected void hideProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressDialog.hide();
			}
		});
	}

	protected void showProgressDialog(final String showContent) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The new message replaces the default one and stays for later calls to the
				// no-argument showProgressDialog.
				mProgressDialog.setMessage(showContent);
				mProgressDialog.show();
			}
		});
	}

	protected WeakReference<MVPBaseActivity> getWeakRef(){
		return weakReference;
	}

	protected void onCookieExpired() {
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		new AlertDialog.Builder((Context) getWeakRef().get()).setTitle("出错啦")
				.setMessage("Cookie 过期，请重新登录")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent((Context) getWeakRef().get(), LoginActivity.class);
						// Tells the login screen whether to return here; true unless setNotBack
						// was called.
						intent.putExtra("needBackToActivity",isBack);
						startActivity(intent);
					}
				}).show();
	}

	protected void setNotBack(){
		isBack=false;
	}

	protected boolean isWeakRefNotNull(){
		// Returns true when the activity is still reachable through the weak reference, and also
		// when the reference field itself is null.
		return weakReference==null || weakReference.get()!=null;
	}

	protected abstract void setContentView();

	protected abstract void setListener();

	protected abstract T createPresenter();

	protected abstract void initData();

	protected abstract void initView(Bundle savedInstanceState);

	protected void refreshWhenBackToActivity(){};

	protected void lightSave(){}
	
	
}

/*
 * Base screen without a presenter: onCreate sets the layout through the subclass, builds one
 * indeterminate progress dialog, then calls the subclass's view and data setup, while each
 * onResume re-runs the subclass's listener setup. Subclasses show and hide the shared dialog
 * through the two protected helpers, and the toolbar home item closes the screen.
 */
package net.evvera.android.tu.ui.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/** 
 * Activity的基类, 与MvpBaseActivity的区别是不带Presenter
 */  
public abstract class BaseActivity extends AppCompatActivity{
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViewAndData so subclasses can look up their views there.
		setContentView();
		initProgressDialog();
		initViewAndData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initListener();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = false;
		if (item.getItemId() == android.R.id.home) {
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
			mProgressDialog.dismiss();
		}
	}

	protected void showProgressDialog() {
		mProgressDialog.show();
	}

	protected void hideProgressDialog() {
		mProgressDialog.hide();
	}

	protected abstract void setContentView();
	
	protected abstract void initListener();

	protected abstract void initViewAndData();
	
	
}

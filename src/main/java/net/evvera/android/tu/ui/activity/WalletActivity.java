/*
 * Tops up a wallet and opens a payment screen to complete the charge. Each button asks WalletApi
 * to top up the same fixed amount through its own channel string, "alipay" or "wx". On success the
 * response's "Content" field goes into the launch intent as the charge, and the activity named by
 * the app package plus ".wxapi.WXPayEntryActivity" is started for REQUEST_CODE_PAYMENT.
 * onActivityResult then reads the "pay_result", "error_msg" and "extra_msg" extras that screen
 * returns and shows them.
 */
package net.evvera.android.tu.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.presenter.WalletPresenter;
import net.evvera.android.tu.service.WalletApi;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IWalletView;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends MVPBaseActivity<IWalletView, WalletPresenter> implements IWalletView {

	@Bind(R.id.alipay) Button alipay;
	@Bind(R.id.wechat) Button wechat;
	private WeakReference<WalletActivity> weakReference;

	/**
	 * Request code that links startActivityForResult in the button callbacks to the check in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_PAYMENT = 100;

	public static final int REFRESH_MONEY_SUM = 1;

	@Override
	protected WalletPresenter createPresenter() {
		return new WalletPresenter();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_wallet);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void setListener() {

		alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WalletApi walletApi = WalletApi.getInstance();
				walletApi.topUp(10000L,"alipay",new WebAccessResponseWrapper() {
					@Override
					public void OnSuccess() {
						Intent intent = new Intent();
						String packageName = getPackageName();
						// The target class name is built from this app's own package name, so that
						// class has to exist under its wxapi subpackage.
						ComponentName componentName = new ComponentName(packageName,
								packageName + ".wxapi.WXPayEntryActivity");
						intent.setComponent(componentName);
						try {
							// The raw response must be a JSON object with a string "Content".
							// Otherwise JSONException is caught here and printed, and no payment
							// screen starts.
							intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
									new JSONObject(getRawRespContent()).getString("Content"));
							startActivityForResult(intent, REQUEST_CODE_PAYMENT);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFailure() {

						getMessage();
					}
				});
			}
		});


		wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WalletApi walletApi=WalletApi.getInstance();
				// Same flow as the first button; only the channel string differs.
				walletApi.topUp(10000L, "wx", new WebAccessResponseWrapper() {
					@Override
					public void OnSuccess() {
						Intent intent = new Intent();
						String packageName = getPackageName();
						ComponentName componentName = new ComponentName(packageName,
								packageName + ".wxapi.WXPayEntryActivity");
						intent.setComponent(componentName);
						try {
							intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
									new JSONObject(getRawRespContent()).getString("Content"));
							startActivityForResult(intent, REQUEST_CODE_PAYMENT);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFailure() {

						getMessage();
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		//支付页面返回处理
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				//处理返回值
				//支付成功
				if (TextUtils.equals(result, "success")) {
					ToastUtils.showShort("充值成功");
					finish();
				}
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg");
				ToastUtils.showShort(this, result + "," + errorMsg + "," + extraMsg);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showToast(String content) {
		ToastUtils.showShort(getApplicationContext(), content);
	}

	@Override
	public WeakReference<WalletActivity> getWeakReference() {
		if (weakReference == null) {
			weakReference = new WeakReference<WalletActivity>(this);
		}
		return weakReference;
	}
}

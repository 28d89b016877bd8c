/*
 * Binds the two Button fields of a WalletActivity by resource id inside source, casting each to
 * Button, and nulls both in unbind. The quoted field name labels the error if a view is missing or
 * is not a Button.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class WalletActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.WalletActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
		target.alipay = (Button) finder.castView(view, R.id.alipay, "field 'alipay'");
		view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
		target.wechat = (Button) finder.castView(view, R.id.wechat, "field 'wechat'");
	}

	@Override
	public void unbind(T target) {
		target.alipay = null;
		target.wechat = null;
	}
}

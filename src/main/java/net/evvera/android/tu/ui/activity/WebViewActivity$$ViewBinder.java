/*
 * Binds the toolbar, WebView and ProgressBar of a WebViewActivity. Each resource id is looked up
 * inside source and cast to its field's type, and the quoted field name is used in the error for a
 * missing or mistyped view. unbind nulls all three, so a new field needs lines in both methods.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class WebViewActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.WebViewActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
		target.webView = (WebView) finder.castView(view, R.id.web_view, "field 'webView'");
		view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
		target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.webView = null;
		target.progressBar = null;
	}
}

/*
 * Loads a web page whose address arrives in the "url" intent extra, with a progress bar above it.
 * setContentView binds the views right after inflating the layout. initViewAndData then sets up
 * the toolbar and the WebView clients before loading the address.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.util.ViewUtils;

public class WebViewActivity extends BaseActivity {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.web_view) WebView webView;
	@Bind(R.id.progress_bar) ProgressBar progressBar;
	public static final String URL = "url";
	private String url;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_webview);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViewAndData() {
		// A missing "url" key yields an empty string.
		url = getIntent().getExtras().getString(URL, "");
		ViewUtils.initSimpleToolbar(this, toolbar, "");
		progressBar.setMax(100);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every followed link is loaded in this same WebView.
				view.loadUrl(url);
				return false;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
				// The bar is hidden at 100 and nothing here shows it again, so later page loads
				// show no progress.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, progress);
			}
		});
		webView.loadUrl(url);
	}

	@Override
	protected void initListener() {

	}

}

/*
 * Reads the title and URL from the intent, enables JavaScript and loads the page. Page-start and
 * progress events from the WebView feed LoadingProgressController, which drives the progress bar
 * through ProgressBarListener. Hiding the bar goes through dismissHandler: runTimer posts message
 * 10000 after the delay and stopTimer removes it, so a new runTimer replaces any pending one.
 */
package com.valnolor.wallet.comm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.CTitle;

import unnamed.LoadingProgressController;
import unnamed.ProgressBarListener;
import unnamed.ProgressDismissHandler;

/**
 * In-app web page: shows the "proUrl" extra under the "title" extra, with a progress bar.
 */
public class WebViewH5Activity extends BaseActivity {

	/**
	 * Public field, read from outside this class.
	 */
	public ProgressBar progressbar;
	private WebView webView;
	private LoadingProgressController progressController;
	private Handler dismissHandler = new ProgressDismissHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_h5_activity);
		CTitle title = (CTitle) findViewById(R.id.title);
		title.setCenterValue(getIntent().getStringExtra("title"));
		progressbar = (ProgressBar) findViewById(R.id.progressBar);
		progressController = new LoadingProgressController(new ProgressBarListener(this));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Every page start restarts the controller.
				progressController.start();
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressController.setProgress(newProgress);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("proUrl"));
	}

	/**
	 * Hides the progress bar after delay milliseconds.
	 */
	public void runTimer(int delay) {
		stopTimer();
		// The what value only has to match the one removed in stopTimer.
		dismissHandler.sendEmptyMessageDelayed(10000, delay);
	}

	public void stopTimer() {
		dismissHandler.removeMessages(10000);
	}
}

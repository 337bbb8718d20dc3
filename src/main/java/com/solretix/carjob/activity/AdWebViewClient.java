/*
 * Keeps every link opening inside the ad screen's own web view, and shows a loading dialog from
 * the moment a page starts until it finishes.
 */
package com.solretix.carjob.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solretix.carjob.http.LoadingDialog;

class AdWebViewClient extends WebViewClient {

	final AdWebViewActivity activity;

	AdWebViewClient(AdWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		// Returning true tells the WebView that this method handled the URL, so no outside browser
		// is opened.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		LoadingDialog.show(activity);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LoadingDialog.close();
	}
}

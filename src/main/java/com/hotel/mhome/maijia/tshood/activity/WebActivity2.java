/*
 * Opens the URL from the "url" Intent extra in a WebView, with the same settings and loading
 * indicator as WebActivity. It extends plain Activity rather than BaseActivity, so onCreate
 * inflates activity_web_view2 itself and then calls initWidget. Any exception during setup is
 * printed and leaves the page unloaded or half configured.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hotel.mhome.maijia.tshood.R;
import com.wang.avi.AVLoadingIndicatorView;

public class WebActivity2 extends Activity
{
	private WebView wv;
	private AVLoadingIndicatorView avi;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		// setContentView must run before initWidget, because the findViewById calls there need the
		// inflated layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view2);
		initWidget();
	}
	public void initWidget()
	{
		try{
			Intent intent = getIntent();
			String url = intent.getStringExtra("url");
			wv = (WebView) findViewById(R.id.wv);
			avi = (AVLoadingIndicatorView) findViewById(R.id.aiv);
			WebSettings settings = wv.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setAllowFileAccess(false);
			settings.setBuiltInZoomControls(true);
			settings.setUseWideViewPort(true);
			settings.setSavePassword(true);
			settings.setSaveFormData(true);
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setDomStorageEnabled(true);
			settings.setSupportMultipleWindows(true);
			wv.setWebChromeClient(new WebChromeClient());
			// Replaced after loadUrl by the client below, which is the one that shows and hides
			// the indicator.
			wv.setWebViewClient(new WebViewClient());
			// Mixed content mode exists only from API 21, so this call is skipped on older
			// devices.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			}
			wv.loadUrl(url);
			// The indicator is shown on each page start and hidden on each page finish, so it
			// tracks every load inside this WebView.
			wv.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					avi.hide();
					super.onPageFinished(view, url);
				}
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					avi.show();
					super.onPageStarted(view, url, favicon);
				}

			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}

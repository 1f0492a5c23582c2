/*
 * Web page viewer for the address passed in the launching Intent's "url" extra, with JavaScript
 * turned on. The header back button and the device back key both go through onBackPressed. It
 * steps back through the page history first and closes the screen only when no history is left.
 * Umeng analytics gets the pause and resume events.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.example.kulangxiaoyu.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页浏览: shows the page of the "url" extra; links open inside the page, back goes back a page
 * before it closes the screen.
 */
public class WebActivity extends Activity implements View.OnClickListener {
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		ImageButton backButton = (ImageButton) findViewById(R.id.web_back);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps the links inside this screen instead of a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_back:
			// Routing through onBackPressed makes the header button behave exactly like the system
			// back key: history first, then close.
			onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

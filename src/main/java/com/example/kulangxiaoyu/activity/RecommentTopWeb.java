/*
 * Shows a recommended post in a WebView. The page address comes from the "url" extra and the title
 * from "title". pageTitle and loadFlag stay public for the close, post and web-client classes,
 * which each receive this activity.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.RecommendWebViewClient;
import unnamed.StyleUtils;
import unnamed.WebCloseClickListener;
import unnamed.WebPostClickListener;

	/**
	 * 显示推荐帖的窗口
	 */
public class RecommentTopWeb extends Activity {

		private RelativeLayout headLayout;
		private String themeName;
		private MyApplication app; // 全局
		public String loadFlag;
		public String pageTitle;
		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.web_info_detail);
			app = (MyApplication) MyApplication.getInstance();
			themeName = app.mapType.toLowerCase();	
			Intent intent = getIntent();
			final String url = intent.getStringExtra("url");
			// loadFlag is set to "true" on every create.
			loadFlag = "true";
			pageTitle = intent.getStringExtra("title");
			WebView webView = (WebView) findViewById(R.id.wb_report);
			ImageButton backButton = (ImageButton) findViewById(R.id.ib_head_back);
			// Non-ku themes recolour only the header, from a colour named "head_bg_" plus the
			// theme key.
			if(!themeName.equalsIgnoreCase("ku")){
				headLayout = (RelativeLayout) findViewById(R.id.rl_head);
				StyleUtils.setBackgroundColorById(app, "head_bg_" + themeName, headLayout);
			}
			backButton.setOnClickListener(new WebCloseClickListener(RecommentTopWeb.this));
			
			Button btnPost = (Button) findViewById(R.id.web_info_post);
			btnPost.setOnClickListener(new WebPostClickListener(RecommentTopWeb.this));
			
			// The cache is used even when stale, and the network only when no cached copy exists;
			// JavaScript is enabled for the page.
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(url);
			
			webView.setWebViewClient(new RecommendWebViewClient(this));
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

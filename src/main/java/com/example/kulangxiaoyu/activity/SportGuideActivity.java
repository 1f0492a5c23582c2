/*
 * Lists sport guide news fetched page by page with a POST to the app server and opens a tapped
 * item's detail page in WebActivity. onCreate themes the header, wires the RefreshListView and
 * loads page 1; a pull-to-refresh posts a SportGuideRefreshTask after one second, and
 * onRefreshFinished advances the page counter and loads again. Responses go to a
 * SportGuideCallback built with this activity, which can reach its Gson, adapter, list and popup
 * through the static accessors, while item taps read ids from newsIds. On the first window focus a
 * full-screen guide popup is shown once.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.RefreshCallback;
import unnamed.SportGuideAdapter;
import unnamed.SportGuideCallback;
import unnamed.SportGuideRefreshTask;
import unnamed.SportGuideTouchListener;
import unnamed.StyleUtils;

public class SportGuideActivity extends Activity implements RefreshCallback,
		OnClickListener, OnItemClickListener {
	/**
	 * Number of the next page to request; starts at 1 and only grows, by one per finished refresh.
	 */
	private int page;
	private HttpUtils http;
	/**
	 * Public so code outside the class can fill it; entry i belongs to list row i + 1, the header
	 * taking row 0.
	 */
	public List<String> newsIds;
	private RefreshListView newsList;
	private SportGuideAdapter newsAdapter;
	private Gson gson;
	private String language;
	private String selectedId; // 选中的ID

	ImageButton backButton;
	RelativeLayout headLayout;
	TextView titleText;
	ImageButton actionButton;

	private MyApplication app;

	private PopupWindow popupWindow;
	/**
	 * True until the first window focus, so the guide popup is shown only once per activity
	 * instance.
	 */
	private boolean firstShow;

	public static Gson getGson(SportGuideActivity p) {
		return p.gson;
	}

	public static void setNewsAdapter(SportGuideActivity p, SportGuideAdapter a) {
		p.newsAdapter = a;
	}

	public static SportGuideAdapter getNewsAdapter(SportGuideActivity p) {
		return p.newsAdapter;
	}

	public static RefreshListView getNewsList(SportGuideActivity p) {
		return p.newsList;
	}

	public static PopupWindow getPopupWindow(SportGuideActivity p) {
		return p.popupWindow;
	}

	/**
	 * Defaults are set here, before onCreate runs, so the first loadNews asks for page 1.
	 */
	public SportGuideActivity() {
		page = 1;
		newsIds = new ArrayList<String>();
		firstShow = true;
	}

	private void showPopup() {
		View sportGuideOpView = View.inflate(getApplicationContext(),
				2130903264, null);
		// 加载弹窗
		popupWindow = new PopupWindow(sportGuideOpView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new SportGuideTouchListener(this));
		// An empty background is set so the focusable popup can be dismissed with the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// titleText is only the anchor that supplies the window token, which is why this runs from
		// onWindowFocusChanged once the window is attached rather than from onCreate.
		popupWindow.showAtLocation(titleText, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onRefresh() {
		// The one-second delay runs on the Handler of the calling thread's looper.
		new Handler().postDelayed(new SportGuideRefreshTask(this), 1000);
	}

	@Override
	public void onRefreshFinished() {
		// Advances before loading, so the first refresh after onCreate asks for page 2.
		page = page + 1;
		loadNews();
	}

	public void loadNews() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(page));
		// Shares the CommonUtils cookie store so session cookies travel with the request.
		http.configCookieStore(CommonUtils.cookieStore);
		http.send(HttpMethod.POST,
				"http://appserv.badmintonapp.example/SnsController/getSportNewsList", params,
				new SportGuideCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton_newspage:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903107);
		app = MyApplication.getInstance();
		// Lowercased once here and reused in resource names, e.g. "head_bg_" + language.
		language = app.mapType.toLowerCase();
		http = new HttpUtils();
		gson = new Gson();

		if (!language.equalsIgnoreCase("ku")) {
			headLayout = (RelativeLayout) findViewById(R.id.headLayout_newspage);
			StyleUtils.setBackgroundColorById(app, "head_bg_" + language,
					headLayout);
		}
		// The action button is hidden on this screen.
		actionButton = (ImageButton) findViewById(R.id.actionButton_newspage);
		actionButton.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.backButton_newspage);
		titleText = (TextView) findViewById(R.id.titleText_newspage);
		backButton.setOnClickListener(this);
		newsList = (RefreshListView) findViewById(R.id.newslist_refreshlistview);
		newsList.setonRefreshListener(this);
		newsList.setOnItemClickListener(this);
		// Runs after the list and listeners are wired, so the response has a list to fill.
		loadNews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is one greater than the list index because the list's first row is its header;
		// position 0 is the header itself and is ignored.
		if (position < 1) {
			return;
		}
		selectedId = newsIds.get(position - 1);// position 与数据下标差一
		LogUtils.i("===============iDString============" + selectedId);
		// selectedId is recorded regardless, but the detail page opens only while
		// RefreshListView.moved is false.
		if (RefreshListView.moved == false) {
			String newsDetailUrl = "http://appserv.badmintonapp.example/SnsController/getSportNewsByID?ID=" + selectedId;
			Intent openDetail = new Intent(this.getApplicationContext(),
					WebActivity.class);
			openDetail.putExtra("url", newsDetailUrl);
			startActivity(openDetail);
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (firstShow) {
			showPopup();
			firstShow = false;
		}
	}
}

/*
 * Shows the user's own posts in a pull-to-refresh list, one page per POST request, and opens a
 * topic detail screen for a tapped post. Each request sends pageNumber, while onRefreshFinished
 * raises it and requests the next page. After creation, the first window-focus change shows a
 * full-screen popup once, and a runnable is posted for two seconds later. Static getters and
 * setters let other classes reach the private popup, adapter and list.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.MomentBean.MomentData;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtils;
import unnamed.MomentAdapter;
import unnamed.MomentDismissRunnable;
import unnamed.MomentListCallBack;
import unnamed.MomentRefreshRunnable;
import unnamed.MomentTouchListener;
import unnamed.RefreshCallback;

public class MomentActivity extends Activity implements
		RefreshCallback, View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Sent as the "page" body parameter; it starts at 1 and is only ever incremented, never reset.
	 */
	private int pageNumber = 1;
	private MomentAdapter adapter;

	// UI elements
	private RefreshListView listView;
	private TextView titleText;
	private ImageButton rightButton;
	private ImageButton backButton;
	private PopupWindow popupWindow;

	/**
	 * Cleared once the popup has shown, so later focus changes, such as returning from the detail
	 * screen, do not show it again.
	 */
	private boolean showPopup;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moment);

		showPopup = true;
		// A Handler made here on the main thread runs the runnable on the UI thread about 2000 ms
		// after onCreate.
		new Handler().postDelayed(new MomentDismissRunnable(this), 2000);

		initViews();
		loadMyResponses();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("我的动态");
		rightButton = (ImageButton) findViewById(R.id.rightButton);
		backButton = (ImageButton) findViewById(R.id.backButton);
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		listView = (RefreshListView) findViewById(R.id.moment_listview);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	private void loadMyResponses() {
		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		// Reusing the shared CommonUtils.cookieStore sends the cookies held there with this
		// request.
		httpUtils.configCookieStore(CommonUtils.cookieStore);

		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageNumber));
		// The send is asynchronous, so this method returns at once and MomentListCallBack gets the
		// response along with this activity and the Gson instance.
		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						"https://appserv.example/SnsController/getMyResponseList",
						params, new MomentListCallBack(this, gson));
	}

	// 显示popupWindow
	private void showPopup() {
		View view = View.inflate(getApplicationContext(),
				R.layout.popup_content_layout, null);
		// The fourth argument makes the popup focusable, and both sizes fill the parent.
		popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new MomentTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// showAtLocation needs the activity window to be attached, which is why this runs from
		// onWindowFocusChanged rather than onCreate.
		popupWindow.showAtLocation(titleText, Gravity.CENTER, 0, 0);
	}

	// ========== Callbaks ==========
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (showPopup) {
			showPopup();
			showPopup = false;
		}
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Waits 1000 ms before MomentRefreshRunnable runs on the UI thread.
		new Handler().postDelayed(new MomentRefreshRunnable(this), 1000);
	}

	// 加载更多
	@Override
	public void onRefreshFinished() {
		// For example, pageNumber goes from 1 to 2, so the next request asks for page 2.
		pageNumber++;
		loadMyResponses();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// While the static RefreshListView.moved flag is set, the click is ignored, so a drag is
		// not taken as a tap.
		if (!RefreshListView.moved) {
			MomentData momentData = (MomentData) listView
					.getItemAtPosition(position);
			Intent intent = new Intent(getApplicationContext(),
					TopicDetailActivity.class);
			intent.putExtra("postID", momentData.PostID);
			startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume for Umeng analytics session tracking.
		MobclickAgent.onPause(this);
	}

	// ========== getters start ==========
	public static PopupWindow getPopupWindow(final MomentActivity activity) {
		return activity.popupWindow;
	}

	public static MomentAdapter getAdapter(final MomentActivity activity) {
		return activity.adapter;
	}

	public static RefreshListView getListView(final MomentActivity activity) {
		return activity.listView;
	}

	// ========== setters start ==========
	public static void setAdapter(MomentActivity activity, MomentAdapter adapter) {
		activity.adapter = adapter;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

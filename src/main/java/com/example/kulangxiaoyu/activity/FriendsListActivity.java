/*
 * Shows the followed-user list in a pull-to-refresh list. A tap opens either that user's profile
 * or, in forward mode, a chat that a message is forwarded into. onCreate reads the forward extras,
 * binds the views, fetches the list over HTTP with the shared cookie store and applies the brand
 * background. A tap stores the friend's id, name and icon in fields, and onActivityResult reads
 * them back once the confirm screen returns. The adapter is set and read through static accessors
 * by code that holds the activity.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.FriendsListBean;
import com.example.kulangxiaoyu.beans.FriendsListBean.FriendsListData;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.huanxin.kulangxiaoyu.activity.AlertDialog;
import com.huanxin.kulangxiaoyu.activity.ChatActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtils;
import unnamed.FriendsListAdapter;
import unnamed.FriendsListCallback;
import unnamed.FriendsListReloader;
import unnamed.RefreshCallback;
import unnamed.StyleUtils;

public class FriendsListActivity extends Activity implements RefreshCallback, OnClickListener,
		OnItemClickListener {

	private TextView titleView;
	private ImageButton backButton;
	private ImageButton rightButton;
	private RefreshListView friendsList;
	public FriendsListBean friendsBean;

	private FriendsListAdapter adapter;

	LinearLayout rootLayout;

	/**
	 * Overwritten on each row tap, so they always hold the last tapped friend when
	 * onActivityResult runs.
	 */
	private String friendId, userName, icon;
	private String forwardMsgId;
	private boolean forwardMode = false;

	public static FriendsListAdapter getAdapter(FriendsListActivity activity) {
		return activity.adapter;
	}

	public static void setAdapter(FriendsListActivity activity,
			FriendsListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static RefreshListView getFriendsList(FriendsListActivity activity) {
		return activity.friendsList;
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.friends_list_root_layout);
		titleView = (TextView) findViewById(R.id.back_text);
		titleView.setText("我的关注");
		backButton = (ImageButton) findViewById(R.id.backArrow);
		rightButton = (ImageButton) findViewById(R.id.refresh);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.GONE);
		friendsList = (RefreshListView) findViewById(R.id.friends_list);
		friendsList.setonRefreshListener(this);
		friendsList.setOnItemClickListener(this);
	}

	private void requestFriends() {

		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		// The request reuses the cookie store kept in CommonUtils, so it sends whatever cookies
		// are stored there.
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.GET,
				"http://api.example/SnsController/getMyFriend",
				new FriendsListCallback(FriendsListActivity.this, gson));
	}

	@Override
	public void onRefresh() {
		// Reloads after a 1000 ms delay. The new Handler is bound to the looper of the thread that
		// calls onRefresh.
		new Handler().postDelayed(new FriendsListReloader(
				FriendsListActivity.this), 1000);
	}

	@Override
	public void onRefreshFinished() {

	}

	public void applyBackground() {
		// The "KU" type keeps the layout's own background; any other type picks a drawable named
		// from it, e.g. "M5" gives "bg_m5".
		if (!MyApplication.getInstance().mapType
				.contentEquals("KU")) {
			StyleUtils.setViewBackground(getApplicationContext(), "bg_"
					+ MyApplication.getInstance().mapType.toLowerCase(), rootLayout);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The request code is not compared here; the forward confirmation started with code 1 is
		// the only result this class asks for.
		if (resultCode == RESULT_OK) {
			try {
				// Closes any open ChatActivity first; an exception here, such as a null instance,
				// is caught and ignored.
				ChatActivity.instance.finish();
			} catch (Exception e) {
			}
			Intent intent = new Intent(FriendsListActivity.this,
					ChatActivity.class);
			// With no tapped friend, the method returns before super.onActivityResult is called.
			if (friendId == null) {
				return;
			}
			intent.putExtra("userId", friendId);
			intent.putExtra("userName", userName);
			intent.putExtra("Icon", icon);
			// Passes on the message id from the launching intent to the new chat, then this list
			// finishes.
			intent.putExtra("forward_msg_id", forwardMsgId);
			startActivity(intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backArrow:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_list);
		forwardMsgId = getIntent().getStringExtra("forward_msg_id");
		forwardMode = getIntent().getBooleanExtra("forward", false);
		initViews();
		requestFriends();
		applyBackground();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		FriendsListData item = (FriendsListData) friendsList
				.getItemAtPosition(position);
		friendId = item.FriendID;
		userName = item.UserName;
		icon = item.Icon;
		// In forward mode a confirmation screen opens for result, with the friend's name in its
		// message. The chat opens only after that screen returns RESULT_OK.
		if (forwardMode) {
			Intent intent = new Intent(this, AlertDialog.class);
			intent.putExtra("cancel", true);
			intent.putExtra("titleIsCancel", true);
			intent.putExtra("msg", getString(R.string.confirm_forward, userName));
			intent.putExtra("ID", friendId);
			intent.putExtra("UserName", userName);
			intent.putExtra("Icon", icon);
			startActivityForResult(intent, 1);
		} else {
			// The profile opens only while the static flag RefreshListView.moved is false.
			if (!RefreshListView.moved) {
				Intent intent = new Intent(FriendsListActivity.this,
						PersonmainActiviity.class);
				intent.putExtra("ID", friendId);
				intent.putExtra("UserName", userName);
				intent.putExtra("Icon", icon);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

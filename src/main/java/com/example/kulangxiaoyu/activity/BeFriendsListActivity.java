/*
 * Shows the list of users returned by the getBeFriend endpoint, with pull-to-refresh. onCreate
 * reads the forward extras, binds views and fires the POST, whose response is handled by
 * FriendsRequestCallback. A tap records the chosen friend's id, name and icon. In forward mode it
 * asks for confirmation through AlertDialog, and a RESULT_OK answer opens ChatActivity with the
 * forwarded message id. Otherwise it opens that user's profile page. Static accessors give code
 * outside the class access to the adapter and the list view.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.BeFriendsListBean;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.huanxin.kulangxiaoyu.activity.AlertDialog;
import com.huanxin.kulangxiaoyu.activity.ChatActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtils;
import unnamed.FriendsAdapter;
import unnamed.FriendsRequestCallback;
import unnamed.RefreshCallback;
import unnamed.RefreshTask;
import unnamed.StyleUtils;

public class BeFriendsListActivity extends Activity implements RefreshCallback,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private FriendsAdapter adapter;
	private RefreshListView friendsListView;
	private TextView titleView;
	private ImageButton backButton, rightButton;

	/**
	 * These accessors take the activity as a parameter instead of being instance methods, so
	 * callers need a reference to the activity.
	 */
	public static FriendsAdapter getAdapter(BeFriendsListActivity activity) {
		return activity.adapter;
	}

	public static void setAdapter(BeFriendsListActivity activity,
			FriendsAdapter adapter2) {
		activity.adapter = adapter2;
	}

	public static RefreshListView getListView(BeFriendsListActivity activity) {
		return activity.friendsListView;
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.my_title);
		titleView.setText("");
		backButton = (ImageButton) findViewById(R.id.back_button);
		rightButton = (ImageButton) findViewById(R.id.rightButton);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.GONE);
		friendsListView = (RefreshListView) findViewById(R.id.friends_listview);
		friendsListView.setonRefreshListener(this);
		friendsListView.setOnItemClickListener(this);
		// rootLayout must be bound before updateBackground runs, since every branch there writes
		// to it.
		rootLayout = (LinearLayout) findViewById(R.id.rootlayout);
		updateBackground();
	}

	/**
	 * In the last branch the colour name gets the lower-cased mapType appended: a mapType of "M3"
	 * gives "gray_bcg_color_m3".
	 */
	private void updateBackground() {
		String themeIndex = MyApplication.getInstance().mapType;
		if ("".equals(themeIndex)) {
			rootLayout.setBackgroundResource(2130837629);
		} else if ("".equals(themeIndex)) {
			rootLayout.setBackgroundResource(2130837634);
		} else {
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), rootLayout);
		}
	}

	/**
	 * A new Gson and HttpUtils are made on each call. The client reuses CommonUtils.cookieStore,
	 * so the request carries whatever cookies that store holds. The callback receives this
	 * activity and the Gson instance to parse and show the result.
	 */
	private void loadFriends() {
		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "https://appserv.example/SnsController/getBeFriend",
				new FriendsRequestCallback(this, gson));
	}
	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's looper, so RefreshTask runs there after a
		// one-second delay.
		new Handler().postDelayed(new RefreshTask(this), 1000);
	}
	@Override
	public void onRefreshFinished() {
	}

	/**
	 * Filled in by code outside this class, presumably from the server response; the fields below
	 * it are set on each item tap.
	 */
	public BeFriendsListBean friendsList; // 好友表单
	/**
	 * Kept in fields so onActivityResult can still use the chosen friend after the confirmation
	 * dialog returns.
	 */
	private String selectedUserId;// 好友的ID
	private String selectedUserName;// 好友的名字
	private String selectedIcon;// 好友的头像
	private String forwardMsgId;
	private boolean forwardMode;
	LinearLayout rootLayout;

	// 转发消息返回时
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked; the request code (always 1 here) is ignored.
		if (resultCode == RESULT_OK) {
			try {
				// Any open chat screen is closed first. A failure here, such as activityInstance
				// being null, is swallowed.
				ChatActivity.activityInstance.finish();
			} catch (Exception e) {
			}
			Intent intent = new Intent(this, ChatActivity.class);
			// With no friend selected, the method returns here and super.onActivityResult is
			// skipped.
			if (selectedUserId == null) {
				return;
			}
			intent.putExtra("userId", selectedUserId);
			intent.putExtra("userName", selectedUserName);
			intent.putExtra("Icon", selectedIcon);
			intent.putExtra("forward_msg_id", forwardMsgId);
			startActivity(intent);
			// This list closes once the chat screen for the forwarded message has been started.
			finish();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903061);
		// Both extras are read before initViews and loadFriends; forward defaults to false, which
		// makes taps open profiles.
		forwardMsgId = getIntent().getStringExtra("forward_msg_id");
		forwardMode = getIntent().getBooleanExtra("forward", false);
		initViews();
		loadFriends();
	}

	// 转发模式下弹出确认框，否则进入好友主页
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast assumes every item the list returns is a BeFriendsListData row.
		BeFriendsListBean.BeFriendsListData dateil = (BeFriendsListBean.BeFriendsListData) friendsListView
				.getItemAtPosition(position);
		selectedUserId = dateil.UserID;
		selectedUserName = dateil.UserName;
		selectedIcon = dateil.Icon;

		if (forwardMode) {
			Intent forwardConfirmIntent = new Intent(this, AlertDialog.class);
			forwardConfirmIntent.putExtra("cancel", true);
			forwardConfirmIntent.putExtra("titleIsCancel", true);
			forwardConfirmIntent.putExtra("msg",
					this.getString(R.string.confirm_forward_to, selectedUserName));
			forwardConfirmIntent.putExtra("ID", selectedUserId);
			forwardConfirmIntent.putExtra("UserName", selectedUserName);
			forwardConfirmIntent.putExtra("Icon", selectedIcon);
			// Opened with request code 1 so the choice comes back through onActivityResult.
			startActivityForResult(forwardConfirmIntent, 1);
		} else {
			// A tap opens the profile only when the static moved flag is false; the forward branch
			// above does not check this flag.
			if (!RefreshListView.moved) {
				Intent intent = new Intent(this, PersonmainActiviity.class);
				intent.putExtra("ID", selectedUserId);
				intent.putExtra("UserName", selectedUserName);
				intent.putExtra("Icon", selectedIcon);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

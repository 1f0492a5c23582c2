/*
 * Lists the posts of one user: the current user, or another member when the isOther extra is true.
 * Posts load page by page through POST requests, and the adapter is stored through setAdapter.
 * Pull-to-refresh and load-more arrive through the RefreshCallback methods: onRefresh restarts at
 * page 1, onRefreshFinished advances pageNo and loads more, and pageBack undoes that step after a
 * failure. A full-screen popup is shown once, on the first window focus change after creation.
 * Static accessors give outside listener and callback objects the list, adapter, popup and item
 * width.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import unnamed.DensityUtil;
import unnamed.CommonUtils;
import unnamed.RefreshCallback;
import unnamed.TopicDismissTask;
import unnamed.TopicItemClickListener;
import unnamed.TopicTouchListener;
import unnamed.TopicLoadCallback;
import unnamed.TopicRefreshCallback;
import unnamed.TopicAdapterRefreshTask;
import unnamed.TopicAdapterCallback;
import unnamed.TopicAdapter;
import unnamed.TopicListAdapter;
import unnamed.StyleUtils;

public class TopicActivity extends Activity implements RefreshCallback,View.OnClickListener{
	
	private int startPage = 1;
	private int pageCount = 0;
	boolean loading = false;
	boolean refreshable = true;
	private String userName;
	private TextView titleView;
	LinearLayout containerLayout;
	private ImageButton backButton;
	private ImageButton rightButton;
	private RefreshListView listView;
	public TopicAdapter dataSource;
	private PopupWindow popupWindow;
	private String userId;
	private boolean isOtherUser;
	/**
	 * This is the page loadPosts asks for next; it starts at 1.
	 */
	private int pageNo = 1;
	private TopicListAdapter adapter;
	private String sex;
	/**
	 * Set in onCreate so the popup appears on the first focus change, and cleared after it is
	 * shown so it never appears again.
	 */
	private boolean pendingPopup;
	private int itemWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		Intent intent=getIntent();
		isOtherUser=intent.getBooleanExtra("isOther", false);
		sex = intent.getStringExtra("Sex");
		userId = intent.getStringExtra("ID");
		userName = intent.getStringExtra("UserName");
		pendingPopup=true;
		// TopicAdapterRefreshTask runs two seconds after creation, whether or not the first
		// response has arrived.
		new Handler().postDelayed(new TopicAdapterRefreshTask(this),2000);
		
		initViews();
		loadPosts();
		applyBackground();
	}
	
	private void showPopup() {
		View contentView = View.inflate(getApplicationContext(),
				R.layout.popuwindow_friend_setting, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new TopicTouchListener(this));
		
		// A non-null background lets the focusable popup react to outside touches and the back key
		// on older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
	}
	private void loadPosts() {
		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore); 
		// Both branches send page and userID; only the endpoint and the callback class differ,
		// TopicLoadCallback for another member and TopicRefreshCallback for one's own list.
		if (isOtherUser) {
			RequestParams params=new RequestParams();
			params.addBodyParameter("page", Integer.toString(pageNo));
			params.addBodyParameter("userID", userId);
			httpUtils.send(HttpMethod.POST, "http://appserv.example/SnsController/getMemberPostList",params,new TopicLoadCallback(this,gson));
		} else {
			RequestParams params=new RequestParams();
			params.addBodyParameter("page", Integer.toString(pageNo));
			params.addBodyParameter("userID", userId);
			httpUtils.send(HttpMethod.POST, "http://appserv.example/SnsController/getMyPostList",params,new TopicRefreshCallback(this,gson));
		}
	
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		containerLayout=(LinearLayout)findViewById(R.id.topicLayout);
		if (isOtherUser) {
			// When isOther is true, the intent must carry Sex; "0" selects the her title and any
			// other value the his title.
			if (sex.contentEquals("0")) {
				titleView.setText("她的动态");
			} else {
				titleView.setText("他的动态");
			}
		} else {
			titleView.setText("我的动态");
		}
		backButton = (ImageButton) findViewById(R.id.back);
		rightButton = (ImageButton) findViewById(R.id.right);
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(itemClickListener);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Splits the screen width minus 126dp into three items; on a 1080px screen where 126dp is
        // 378px, (1080 - 378) / 3 = 234px, and integer division drops any remainder.
        itemWidth = (width - DensityUtil.dpToPx(this, 126.0F)) / 3;
	}
	AdapterView.OnItemClickListener itemClickListener = new TopicItemClickListener(this);

	
	@Override
	public void onRefresh() {
		// TopicDismissTask runs one second later, whether or not the reload has answered.
		new Handler().postDelayed(new TopicDismissTask(this),1000);
		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore); 
		// Reset before either branch, so later onRefreshFinished calls count up from page 1.
		pageNo = 1;
		if (isOtherUser) {
			RequestParams params=new RequestParams();
			params.addBodyParameter("page", "1");
			params.addBodyParameter("userID", userId);
			httpUtils.send(HttpMethod.POST, "http://appserv.example/SnsController/getMemberPostList",params,new TopicAdapterCallback(this,gson));			
		} else {
			// 自己的列表从第一页重新加载
			adapter = null;
			// adapter was cleared just above, so getAdapter returns null until setAdapter stores a
			// new one.
			loadPosts();
		}
	}

	@Override
	public void onRefreshFinished() {
		// Advances before loading; if that page fails, pageBack returns pageNo to its previous
		// value.
		pageNo++;
		loadPosts();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
	 public void applyBackground() {
		if(!MyApplication.getInstance().mapType.contentEquals("KU")){
			StyleUtils.setViewBackground(getApplicationContext(), "bg_" + MyApplication.getInstance().mapType.toLowerCase(), containerLayout);
		}
	 }
	 public static RefreshListView getListView(TopicActivity topicActivity) {
			return topicActivity.listView;
	 }
	 public static TopicListAdapter getAdapter(TopicActivity topicActivity) {
			return topicActivity.adapter;
	 }
	 public static PopupWindow getPopupWindow(TopicActivity topicActivity) {
			return topicActivity.popupWindow;
	 }
	 public static int getItemWidth(TopicActivity topicActivity) {
			return topicActivity.itemWidth;
	}
	public static void setAdapter(TopicActivity topicActivity, TopicListAdapter dataSource) {
		topicActivity.adapter=dataSource;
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

	// The popup can only be shown once the window has focus
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on the first focus change whatever hasFocus is; later changes skip it because
		// the flag is cleared.
		if(pendingPopup){
		 showPopup();
		 pendingPopup=false;
		}
	}
	

	
	

	/**
	 * 加载失败时页码退回，下次仍请求这一页
	 */
	public static void pageBack(TopicActivity activity) {
		// The floor of 1 keeps the first page requestable after a failure.
		if (activity.pageNo > 1) {
			activity.pageNo--;
		}
	}
}

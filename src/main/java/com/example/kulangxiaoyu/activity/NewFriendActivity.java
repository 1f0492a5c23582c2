/*
 * Searches for friends as the user types and lists the matches in a pull-to-refresh list; tapping
 * a match opens that person's page. Each text change cancels the pending timer and, if the box is
 * not empty, schedules a new search task 500 ms later. The static accessors at the end let helper
 * classes in other packages read and replace this activity's private state: the HTTP client, the
 * Gson parser, the handler, the result bean, the adapter, the list and the popup.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.SearchFriendBean;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.StyleUtils;
import unnamed.RefreshCallback;
import unnamed.SearchFriendHandler;
import unnamed.SearchFriendTimerTask;
import unnamed.NewFriendRefreshRunnable;
import unnamed.NewFriendTouchListener;
import unnamed.FriendAdapter;
import unnamed.ContactsLoader;

/**
 * @news 加好友
 * @describe 搜索好友和查询手机联系人,普通好友的查询
 */
public class NewFriendActivity extends Activity implements TextWatcher,
		AdapterView.OnItemClickListener,View.OnClickListener,RefreshCallback{

	private TextView titleView;
	private ImageButton clearButton,backButton; //清除搜索框的按钮,返回
	private LinearLayout backgroundLayout,searchLayout,addLayout; //背景、搜索布局、加载联系人布局
	private EditText searchInput; //搜索框
	private RefreshListView listView; //查询结果
	/**
	 * Stays null until a helper stores a result through setSearchBean.
	 */
	private SearchFriendBean searchBean;
	/**
	 * Stays null until a helper stores an adapter through setListAdapter.
	 */
	private FriendAdapter listAdapter;
	private HttpUtils httpUtils; //发送网络请求
	/**
	 * Stays null until showPopupWindow runs, so getPopupWindow can return null before the first
	 * popup.
	 */
	private PopupWindow popupWindow;//查询个人资料结果显示窗体
	private Gson gson; //用于解析json

	/**
	 * 是否显示查询结果
	 */
	private boolean showingResults = false;
	/**
	 * Holds the timer from the latest keystroke, so the next keystroke can cancel it before its
	 * task runs.
	 */
	private Timer searchTimer;
	private TimerTask searchTimerTask;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend);
		initViews();
		loadBackground();

		httpUtils = new HttpUtils(); // 初始化联网模块
		gson = new Gson();
		// Created here, on the main thread, so the handler runs its messages on the UI thread.
		handler = new SearchFriendHandler(this);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.text_search_title);
		titleView.setText("好友查询");
		clearButton = (ImageButton) findViewById(R.id.imagebutton_search_search_clean_search);
		backButton = (ImageButton) findViewById(R.id.imagebtn_search_back);
		clearButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.edit_add_friend_information_search);
		searchInput.addTextChangedListener(this);
		searchLayout = (LinearLayout) findViewById(R.id.linear_search_friend_information);

		backgroundLayout = (LinearLayout) findViewById(R.id.linear_add_friend_bg2);
		searchLayout.setOnClickListener(this);

		addLayout = (LinearLayout) findViewById(R.id.linear_load_contact_information);
		addLayout.setOnClickListener(this);

		listView = (RefreshListView) findViewById(R.id.lst_add_friend_information);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);

		// Starting state: the search and contacts layouts are hidden and the list and search box
		// are shown.
		searchLayout.setVisibility(View.GONE);
		addLayout.setVisibility(View.GONE);

		listView.setVisibility(View.VISIBLE);
		searchInput.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示个人资料结果的窗体
	 */
	private void showPopupWindow() {
		// Fills the whole screen and takes focus, which is the true argument. A background
		// drawable is set because older platform versions need one before the window reacts to
		// outside touches and the back key.
		View popupWindowView = View.inflate(getApplicationContext(), R.layout.popupwindow, null);
		popupWindow = new PopupWindow(popupWindowView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new NewFriendTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
	}

	/**
	 * 查询好友
	 */
	public void searchFriend(String id){
		// Each call makes a new timer and stores it, so onTextChanged can cancel it. For example,
		// typing "12" within 500 ms cancels the task scheduled for "1", and only the search for
		// the full text "12" runs.
		searchTimer=new Timer();
		searchTimerTask=new SearchFriendTimerTask(this,id);
		searchTimer.schedule(searchTimerTask, 500);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Cancels before checking for empty text, so clearing the box drops any pending search and
		// starts no new one.
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		if (!TextUtils.isEmpty(s.toString())) {
			searchFriend(s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 加载背景
	 */
	public void loadBackground() {
		// The "KU" map type keeps the layout's own background. Any other type picks a resource
		// named "bg_" plus the lower-cased type, so a type "RED" selects "bg_red".
		if (!MyApplication.getInstance().mapType.contentEquals("KU")) {
			StyleUtils.setViewBackground(getApplicationContext(), "bg_"
							+ MyApplication.getInstance().mapType.toLowerCase(),
					backgroundLayout);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imagebtn_search_back:
				// The back button first leaves the result view for the layouts with the search and
				// contacts entries. It closes the activity only when no results are showing.
				if (showingResults) {
					searchLayout.setVisibility(View.VISIBLE);
					addLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					searchInput.setVisibility(View.GONE);
					showingResults = false;
				} else
					finish();
				break;
			case R.id.linear_search_friend_information:
				searchLayout.setVisibility(View.GONE);
				addLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				showingResults = true;
				searchInput.setVisibility(View.VISIBLE);
				break;
			case R.id.linear_load_contact_information:
				ContactsLoader.loadContacts(this.getApplicationContext());
				break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 如果刷新则不做处理
		if (!RefreshListView.moved) {
			SearchFriendBean.FriendslistData friend = (SearchFriendBean.FriendslistData) listView
					.getItemAtPosition(position);
			Intent intent = new Intent(this.getApplicationContext(),
					PersonmainActiviity.class);
			// The target activity reads these three extras under the keys "ID", "UserName" and
			// "Icon".
			intent.putExtra("ID", friend.ID);
			intent.putExtra("UserName", friend.UserName);
			intent.putExtra("Icon", friend.Icon);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// The new Handler uses the calling thread's looper, which here is the main thread, and
		// runs the refresh runnable after one second.
		new Handler().postDelayed(new NewFriendRefreshRunnable(this),1000);
	}

	@Override
	public void onRefreshFinished() {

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

	/**
	 * Static wrappers let helper classes reach private members of a given activity instance.
	 */
	public static void showPopup(NewFriendActivity context) {
		context.showPopupWindow();
	}

	public static HttpUtils getHttpUtils(NewFriendActivity context) {
		return context.httpUtils;
	}

	public static PopupWindow getPopupWindow(NewFriendActivity context) {
		return context.popupWindow;
	}

	public static Gson getGson(NewFriendActivity context) {
		return context.gson;
	}

	public static SearchFriendBean getSearchBean(NewFriendActivity context){
		return context.searchBean;
	}

	public static RefreshListView getListView(NewFriendActivity context){
	    return context.listView;
	}

	public static FriendAdapter getListAdapter(NewFriendActivity context){
	    return context.listAdapter;
	}

	public static Handler getHandler(NewFriendActivity context){
	    return context.handler;
	}

    public static void setSearchBean(NewFriendActivity context,SearchFriendBean searchBean){
        context.searchBean=searchBean;
    }

    public static void setListAdapter(NewFriendActivity context,FriendAdapter listAdapter){
        context.listAdapter=listAdapter;
    }
}

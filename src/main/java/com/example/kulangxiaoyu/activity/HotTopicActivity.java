/*
 * Shows a refreshable list of hot topics fetched page by page from a server with POST requests,
 * and opens ThemeActivity for a tapped topic. onCreate wires the views and listeners, then
 * requests the current page. A pull-to-refresh posts a helper task after one second;
 * onRefreshFinished then advances the page and requests again. Helper classes reach the private
 * Gson, adapter, list and popup through static accessors that take the instance, and pageBack lets
 * a caller step the page back. A full-screen popup is shown once, on the first window focus
 * change.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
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
import unnamed.HotTopicCallback;
import unnamed.HotTopicRefreshTask;
import unnamed.HotTopicTouchListener;
import unnamed.RefreshCallback;
import unnamed.ResourceUtils;
import unnamed.TopicAdapter2;

public class HotTopicActivity extends Activity implements RefreshCallback,android.view.View.OnClickListener, AdapterView.OnItemClickListener{
	private HttpUtils httpUtils;
	private Gson gson;
	/**
	 * Row positions map to this list offset by one, so it must stay in step with the adapter's
	 * rows.
	 */
	public List<String> topics = new ArrayList<String>();
	private TopicAdapter2 topicAdapter;
	/**
	 * Sent as the "page" body parameter. It starts at 1, and pageBack never takes it below 1.
	 */
	private int page =1;
	private RefreshListView topicList;
	private PopupWindow popupWindow;
	private String selectedTopic;
	/**
	 * Stays true until the first focus change, so the popup appears only once.
	 */
	private boolean popupShown = true;
	ImageButton ivRight;
	ImageButton btnBack; 
	TextView tvTitle;
	
	// accessors used by the helper classes
	public static Gson getGson(HotTopicActivity instance){
		return instance.gson;
	}
	
	public static void setAdapter(HotTopicActivity instance,TopicAdapter2 hotTopicAdapter){
		instance.topicAdapter = hotTopicAdapter;
	}
	
	public static TopicAdapter2 getAdapter(HotTopicActivity instance){
		return instance.topicAdapter;
	}
	
	public static RefreshListView getListView(HotTopicActivity instance){
		return instance.topicList;
	}
	
	public static PopupWindow getPopupWindow(HotTopicActivity instance){
		return instance.popupWindow;
	}
	
	
	
	private void showPopup(){
		View view = View.inflate(getApplicationContext(), R.layout.popupwindow, null );
		// -1 is MATCH_PARENT for both width and height, so the popup covers the screen. The last
		// argument makes it focusable.
		popupWindow = new PopupWindow(view,-1,-1,true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new HotTopicTouchListener(HotTopicActivity.this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable( ));
		// showAtLocation needs an anchor view that is already attached to a window, which is why
		// this runs from onWindowFocusChanged and not from onCreate.
		popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
	}


	@Override
	public void onRefresh() {
		Handler handler =  new Handler();
		// The Handler is created on the main thread, so the task runs there 1000 ms later.
		handler.postDelayed(new HotTopicRefreshTask(HotTopicActivity.this), 1000L);
	}

	@Override
	public void onRefreshFinished() {
		// The page is advanced before the request, so a failed load can undo this with pageBack.
		page++;
		loadTopics();
	}
	public void loadTopics() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(page));
		// Uses the shared cookie store from CommonUtils, so cookies held there go with the
		// request.
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://appserv.example/SnsController/getTopicNews", params, new HotTopicCallback(HotTopicActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hottopic);
		httpUtils = new HttpUtils();
		gson = new Gson();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.hot_theme_title));
		ivRight = (ImageButton) findViewById(R.id.iv_right_btn);
		ivRight.setVisibility(View.GONE);	
		btnBack = (ImageButton) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		topicList = (RefreshListView) findViewById(R.id.thematic_apply_list);
		topicList.setonRefreshListener(this);
		topicList.setOnItemClickListener(this);
		loadTopics();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the list's header row. For example, position 3 reads topics.get(2).
		if (position < 1) {
			return;
		}
		this.selectedTopic = topics.get(position-1); //position would be larger by 1
		LogUtils.i("----------------Topic-------------------"+selectedTopic);
		// Skips opening the topic when the static RefreshListView.moved flag is set.
		if(!RefreshListView.moved){
			Intent intent = new Intent(HotTopicActivity.this, ThemeActivity.class);
			intent.putExtra("Topic", selectedTopic);
			startActivity(intent);
		}
		
		

	}

	@Override
	public void onPause() {
	  super.onPause();
	  // Umeng session tracking, kept paired with the onResume call.
	  MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
	  super.onResume();
	  MobclickAgent.onResume(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {// the popup is shown only once, on the first focus
		super.onWindowFocusChanged(hasFocus);
		if(popupShown){
			showPopup();
			popupShown = false;
		}
	}

	/**
	 * 加载失败时页码退回，下次仍请求这一页
	 */
	public static void pageBack(HotTopicActivity activity) {
		// For example, page 3 becomes 2, while page 1 stays at 1.
		if (activity.page > 1) {
			activity.page--;
		}
	}
}

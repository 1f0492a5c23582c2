/*
 * Video browsing screen with a category grid, a paged video grid and two tabs. onCreate creates
 * the Gson and HTTP helpers. initViews then styles the views by the app's mapType, attaches the
 * listeners and fires two POST requests, one for categories and one for the first page of videos;
 * both callbacks receive this activity. Paging and filter state live in page, videoType and
 * videoClass, which helper listeners change through static setters before calling loadVideos
 * again. Picking a video reports the play to the server and opens PlayerActivity.
 */
package com.example.kulangxiaoyu.vedio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.VedioBean;
import com.example.kulangxiaoyu.beans.VedioListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseClickListener;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.PlayCallback;
import unnamed.PopupTouchListener;
import unnamed.StyleUtils;
import unnamed.TabCheckedChangeListener;
import unnamed.VedioAdapter;
import unnamed.VideoItemClickListener;
import unnamed.VideoItemNetworkClickListener;
import unnamed.VideoListCallback;
import unnamed.VideoPageCallback;
import unnamed.VideoTouchListener;
import unnamed.LoadMoreScrollListener;
import unnamed.WifiConfirmListener;

public class VedioActivity extends Activity implements View.OnClickListener
{
	
	private ImageButton backButton;
	private RelativeLayout headerLayout;
	private LinearLayout rootLayout;
	private VedioAdapter videoAdapter;
	/**
	 * Public, like gson and the list fields below, so classes that receive this activity can use
	 * them directly.
	 */
	public GridView categoryGrid;
	public GridView videoGrid;
	public Gson gson;
	HttpUtils httpUtils;
	/**
	 * When set, it is marked pressed again each time the window's focus changes.
	 */
	public View focusView;
	private String playId;
	private String selectedVid,selectedName;
	/**
	 * Sent as the Type parameter of the list request; the value "0" is turned into "all" before
	 * sending.
	 */
	private String videoType = "all";
	private String videoClass = "hot";
	public List<VedioListBean.VedioListData> categories = new ArrayList<VedioListBean.VedioListData>();
	/**
	 * Cleared in loadVideos only when page is 1; for any later page its entries are kept.
	 */
	public List<VedioBean.VedioData> videos = new ArrayList<VedioBean.VedioData>();
	public VedioListBean videoListBean;
	public VedioBean videoBean;
	private boolean firstFocus=true;
	private PopupWindow popupWindow;
	private RadioGroup tabGroup;
	private RadioButton allTabButton, hotTabButton;
	private int pendingIndex;
	TextView titleView;
	private View tabContainer;
	private View.OnTouchListener videoGridTouchListener = new VideoTouchListener(this);
	AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
	AdapterView.OnItemClickListener categoryClickListener = new VideoItemClickListener(this);
	private AdapterView.OnItemClickListener videoNetworkClickListener = new VideoItemNetworkClickListener(
			this);
	RadioGroup.OnCheckedChangeListener tabCheckedListener = new TabCheckedChangeListener(
			this);
	/**
	 * Page number starting at 1 and sent with the list request; setting it back to 1 makes the
	 * next loadVideos start a fresh list.
	 */
	private int page = 1;
	private boolean isLoading = true;
	boolean canLoadMore = true;

	public static int getPage(VedioActivity activity) {
		return activity.page;
	}

	// 显示播放确认对话框。
	private void showWifiDialog(int position) 
	{
		// The confirm listener is given the tapped position along with the activity.
		new ConfirmDialog(this, "确定要播放视频吗？", "您没有在Wifi下，播放视频要耗费流量哦！", new WifiConfirmListener(
				this, position)).show();
	}

	public static void setPage(VedioActivity activity, int page) {
		activity.page = page;
	}

	public static void setAdapter(VedioActivity activity, VedioAdapter adapter) {
		activity.videoAdapter = adapter;
	}

	public static void setVideoType(VedioActivity activity, String videoType) {
		activity.videoType = videoType;
	}

	public static RadioButton getAllTabButton(VedioActivity activity) {
		return activity.allTabButton;
	}

	//播放视频
	private void startPlayer(int position)
		{
			Intent intent = new Intent(this, PlayerActivity.class);
			// Reads the id, vid and name of the tapped entry; position must lie within videos or
			// get throws.
			selectedVid = videos.get(position).Vid;
			playId = videos.get(position).ID;
			selectedName = videos.get(position).Name;
					// playId must be set before this call, because requestPlay sends that field.
					requestPlay();
			Log.d("---------VID------------",""+selectedVid);
			// The extra keys match what PlayerActivity.handleIntent reads; with no isFromLocal
			// extra the player takes the online path and plays this vid.
			intent.putExtra("vid", selectedVid);
			intent.putExtra("Name", selectedName);
			startActivity(intent);
		}

	public static void startPlayer(VedioActivity activity, int position) {
		activity.startPlayer(position);
	}

	public static void setVideoClass(VedioActivity activity, String videoClass) {
		activity.videoClass = videoClass;
	}

	public static RadioButton getHotTabButton(VedioActivity activity) {
		return activity.hotTabButton;
	}

	public static void showWifiDialog(VedioActivity activity, int position) {
		activity.showWifiDialog(position);
	}

	public static PopupWindow getPopupWindow(VedioActivity activity) {
		return activity.popupWindow;
	}

	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_name);
		titleView.setText(getString(R.string.video));
		tabGroup = (RadioGroup) findViewById(R.id.rg_tabs);
		allTabButton = (RadioButton) findViewById(R.id.rb_tab_all);
		tabGroup.setOnCheckedChangeListener(tabCheckedListener);
		hotTabButton = (RadioButton) findViewById(R.id.rb_tab_hot);
		tabContainer = findViewById(R.id.video_tab_layout);
		// mapType picks one of three colour sets by the names given; any other value leaves the
		// layout's own styling.
		if (MyApplication.getInstance().mapType.contentEquals("M5")) {
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m5", tabContainer);
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m5", allTabButton);
			StyleUtils.setViewBackground(getApplicationContext(),"vedio_remen_shape_m5", hotTabButton);

		} else if (MyApplication.getInstance().mapType.contentEquals("M1")) {
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m1", tabContainer);
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m1", allTabButton);
			StyleUtils.setViewBackground(getApplicationContext(),"vedio_remen_shape_m1", hotTabButton);

		} else if (MyApplication.getInstance().mapType.contentEquals("M4")) {
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m4", tabContainer);
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m4", allTabButton);
			StyleUtils.setViewBackground(getApplicationContext(),"vedio_remen_shape_m4", hotTabButton);

		}
		categoryGrid = (GridView) findViewById(R.id.gv_type);
		videoGrid = (GridView) findViewById(R.id.gv_list);
		backButton = (ImageButton) findViewById(R.id.top_back);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		headerLayout = (RelativeLayout) findViewById(R.id.top_header);
		backButton.setOnClickListener(new CloseClickListener(this));
		// Requests go out only after the grids are found; both load methods need httpUtils, which
		// onCreate creates before calling here.
		loadVideoTypes();
		videoGrid.setOnItemClickListener(videoNetworkClickListener);
		videoGrid.setOnScrollListener(scrollListener);
		categoryGrid.setOnItemClickListener(categoryClickListener);
		videoGrid.setOnTouchListener(videoGridTouchListener);
		loadVideos();
		applyBackground();
	}

	public static VedioAdapter getAdapter(VedioActivity activity) {
		return activity.videoAdapter;
	}
	
	private void showPopup() {
		View contentView = View.inflate(getApplicationContext(), R.layout.custom_progress_dialog, null);
		// Covers the whole screen and, being focusable, takes touches and the back key while
		// shown.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		// An empty BitmapDrawable background lets the popup react to outside touches and the back
		// key; the interceptor sees each touch first.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Anchored to titleView, which must already be attached to a window, so this runs from
		// onWindowFocusChanged rather than onCreate.
		popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
	}

	private void applyBackground() {
		if (MyApplication.getInstance().mapType.contentEquals("M5")) {
			StyleUtils.setViewBackground(getApplicationContext(), "bg_m5", rootLayout);
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m5", headerLayout);

		} else if (MyApplication.getInstance().mapType.contentEquals("M1")) {
			StyleUtils.setViewBackground(getApplicationContext(),"bg_m1", rootLayout);
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m1", headerLayout);

		} else if (MyApplication.getInstance().mapType.contentEquals("M4")) {
			StyleUtils.setViewBackground(getApplicationContext(),"bg_m4", rootLayout);
			StyleUtils.setBackgroundColorById(getApplicationContext(),"activity_topicdetail_m4", headerLayout);
		}
	}
	
	/**
	 * 向服务器提交所选视频的播放请求
	 */
	public void requestPlay()
	{
		// Uses the shared cookie store from CommonUtils, so this request carries the same cookies
		// as the app's other requests.
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params = new RequestParams();
		// The selected entry's ID is sent under the Type field; PlayCallback handles the reply.
		params.addBodyParameter("Type", playId);
		httpUtils.send(HttpMethod.POST, "http://appserv.example/PracticeController/playVideo", params, new PlayCallback(this));
	}
	
	/**
	 * 获取视频类型列表
	 */
	public void loadVideoTypes() 
	{

		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://appserv.example/PracticeController/getVideoTypeList", new VideoListCallback(this));
	}
	
	/**
	 * 获取视频列表
	 */
	public void loadVideos() 
	{
		// Page 1 means a fresh query, so old results are dropped before the request.
		if (page == 1) {
			videos.clear();
		}
		// A category value of "0" is sent as "all"; the change also overwrites videoType for later
		// pages.
		if (videoType.contentEquals("0"))
			videoType = "all";
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params = new RequestParams();
		params.addBodyParameter("Type", videoType);
		params.addBodyParameter("Class", videoClass);
		// The page goes out as a decimal string, so page 3 becomes "3"; VideoPageCallback handles
		// the reply.
		params.addBodyParameter("Page", Integer.toString(page));
		httpUtils.send(HttpMethod.POST, "http://appserv.example/PracticeController/getPracticeList", params,
				new VideoPageCallback(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int index = pendingIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vedio_main);
		// Both helpers must exist before initViews, because it sends the first requests through
		// httpUtils.
		gson = new Gson();
		httpUtils = new HttpUtils();
		initViews();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (firstFocus) 
		{
			showPopup();
			firstFocus = false;
		}
		if (focusView != null) 
		{
			focusView.setPressed(true);
		}
	}
}

/*
 * Shows the users who liked one post, whose id comes from the "postID" intent extra. Pages of
 * likes are fetched by POST from the like-list endpoint. The first load, load-more and
 * pull-to-refresh each send the same request with a different callback: PraiseLoadCallback,
 * PraiseAppendCallback or PraiseReplaceCallback. Those callbacks run outside this class and reach
 * its private list, adapter, parsed bean, Gson and list view through the static helpers. The page
 * field is the shared cursor: loadNextPage raises it, pageBack lowers it and reloadPraiseList
 * resets it to 1.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.ZanInfoBean;
import com.example.kulangxiaoyu.beans.ZanInfoBean.ZanInfo;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendCallback;
import unnamed.CommonUtils;
import unnamed.CloseActivityClickListener;
import unnamed.PraiseAppendCallback;
import unnamed.PraiseDetailDelayedListener;
import unnamed.PraiseItemClickListener;
import unnamed.PraiseListAdapter;
import unnamed.PraiseLoadCallback;
import unnamed.PraiseReplaceCallback;
import unnamed.StyleUtils;

public class PraiseDetailActivity extends Activity{
	
	private RefreshListView listView;
	private ImageButton backButton;
	private ImageButton moreButton;
	private TextView titleView;
	
	private HttpUtils httpUtils;
	private Gson gson;
	/**
	 * Page cursor sent with every like-list request; it starts at 1, and pageBack keeps it from
	 * dropping below 1.
	 */
	private int page = 1;
	private String postId;
	private ZanInfoBean zanInfo;
	/**
	 * Starts empty and is returned by reference through getPraiseList, so whatever a callback does
	 * to the returned list changes this same instance.
	 */
	private List<ZanInfo> praiseList = new ArrayList<ZanInfo>();
	private PraiseListAdapter adapter;
	private MyApplication app;
	private String themeName;
	private LinearLayout bgLayout;
	private RelativeLayout headLayout;
	
	// 供外部回调类访问的静态方法
	public static List<ZanInfo> getPraiseList(PraiseDetailActivity activity) {
		return activity.praiseList;
	}

	public static void startScaleAnimation(PraiseDetailActivity activity, View imgView, float fromX, float toX,
			float fromY, float toY) {
		activity.startScaleAnimation(imgView, fromX, toX, fromY, toY);
	}

	public static void openProfile(PraiseDetailActivity activity, ZanInfo info) {
		activity.openProfile(info);
	}

	public static void setZanInfo(PraiseDetailActivity activity, ZanInfoBean zanInfo) {
		activity.zanInfo = zanInfo;
	}

	public static void setPraiseAdapter(PraiseDetailActivity activity, PraiseListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static Gson getGson(PraiseDetailActivity activity) {
		// Null until one of the load methods has created the Gson.
		return activity.gson;
	}

	public static ZanInfoBean getZanInfo(PraiseDetailActivity activity) {
		return activity.zanInfo;
	}

	public static RefreshListView getListView(PraiseDetailActivity activity) {
		return activity.listView;
	}

	public static PraiseListAdapter getPraiseAdapter(PraiseDetailActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.praise_detail);
		postId = this.getIntent().getStringExtra("postID");
		app = (MyApplication) MyApplication.getInstance();
		// Lower-cased theme key; "ku" keeps the layout's own look, and any other value makes
		// initViews call applyTheme.
		themeName = app.mapType.toLowerCase();
		
		// Views are bound before the first request, so listView is already set when a response
		// callback reaches it through getListView.
		initViews();
		loadPraiseList();
		
	}

	private void initViews(){
		
		// 初始化控件
		titleView = (TextView) findViewById(R.id.tv_head_title);
		titleView.setText(R.string.praise_list);
		
		moreButton = (ImageButton) findViewById(R.id.ib_head_more);
		moreButton.setVisibility(View.GONE);
		
		backButton = (ImageButton) findViewById(R.id.ib_head_back);
		backButton.setOnClickListener(new CloseActivityClickListener(this));
		
		listView = (RefreshListView) findViewById(R.id.lv_praise_list);
		// Pull-to-refresh and item taps go to separate listener classes that each hold this
		// activity.
		listView.setonRefreshListener(new PraiseDetailDelayedListener(this));
		listView.setOnItemClickListener(new PraiseItemClickListener(this));
		
		if(!themeName.equalsIgnoreCase("ku")){
			applyTheme();
		}
	}
	
	// 应用主题
	private void applyTheme(){
		bgLayout = (LinearLayout) findViewById(R.id.ll_praise_detail_bg);
		headLayout = (RelativeLayout) findViewById(R.id.rl_head);
		// Resource names are built from the theme key: with themeName "t" it looks up "bg_t" for
		// the page and "head_bg_t" for the header.
		StyleUtils.setViewBackground(app, "bg_" + themeName, bgLayout);
		StyleUtils.setBackgroundColorById(app, "head_bg_" + themeName, headLayout);
	}


	/**
	 * 点赞人页面初次加载点赞列表，POST方法
	 * 
	 */
	private void loadPraiseList(){
		// A new HttpUtils and Gson are made on every load; this Gson is the one callbacks later
		// get through getGson.
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);
		// On the first load page is still 1, so page 1 is requested.
		params.addBodyParameter("page", Integer.toString(page));
		httpUtils.configCookieStore(CommonUtils.cookieStore);//cookie会随请求一起发送
		httpUtils.send(HttpMethod.POST,
				"http://appserv.example/SnsController/getLikeListByPostID",
				params,
				new PraiseLoadCallback(this));
	}
	
	/**
	 * 点赞人页面加载更多点赞列表，POST方法
	 * 
	 */
	public void loadNextPage() {
		// The page number goes up before the request is sent and goes back if the request fails,
		// so a failed load-more asks for that page again on the next try.
		page++;
		// Uses the page already raised above: after pages 1 and 2 have loaded, this call sends
		// page 3.
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);
		params.addBodyParameter("page", Integer.toString(page));
		httpUtils.configCookieStore(CommonUtils.cookieStore);//cookie会随请求一起发送
		httpUtils.send(HttpMethod.POST,
					"http://appserv.example/SnsController/getLikeListByPostID",
					params,
					new PraiseAppendCallback(this));
	}
	
	

	/**
	 * 点赞人页面添加好友，POST方法
	 * 
	 */
	public void addFriend(ZanInfo mInfo, ImageView mImageView) {
		RequestParams params = new RequestParams();
		// A local client, not the httpUtils field, so a friend request leaves the client used for
		// list loads untouched.
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("userID", mInfo.UserID);
		httpUtils.configCookieStore(CommonUtils.cookieStore);//cookie会随请求一起发送
		// AddFriendCallback gets the tapped row's image view and entry along with the activity.
		httpUtils.send(HttpMethod.POST,
				"http://appserv.example/SnsController/addFriend",
				params,
				new AddFriendCallback(this, mImageView,mInfo));
	}
	
	
	
	
	/**
	 *  刷新加载新数据
	 */
	public void reloadPraiseList(){
		httpUtils = new HttpUtils();
		gson = new Gson();
		// Resetting to 1 makes the next loadNextPage ask for page 2, whatever page was reached
		// before the refresh.
		page = 1;
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);
		params.addBodyParameter("page", Integer.toString(page));
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST,
				"http://appserv.example/SnsController/getLikeListByPostID",
				params,
				new PraiseReplaceCallback(this));	
	}
	
	
	/**
	 * 在该页面对头像进行点击的事件处理
	 */
	private void openProfile(ZanInfo info){
		// The intent is built with the application context but started from the activity, so no
		// new-task flag is needed.
		Intent intent = new Intent(PraiseDetailActivity.this.getApplicationContext(),
				PersonmainActiviity.class);
		// The profile screen gets the user id, name and icon under the keys "ID", "UserName" and
		// "Icon".
		intent.putExtra("ID", info.UserID); // 用户id
		intent.putExtra("UserName", info.UserName);
		intent.putExtra("Icon", info.Icon);
		PraiseDetailActivity.this.startActivity(intent);
	}
	
	/**
	 * 开始头像的放大缩小特效
	 * @param imgView
	 * @param fromX
	 * @param toX
	 * @param fromY
	 * @param toY
	 */
	private void startScaleAnimation(View imgView, float fromX, float toX,
			float fromY, float toY) {

		// 动画集合
		AnimationSet setAnim = new AnimationSet(true);
		// 缩放动画
		ScaleAnimation animScale = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		// The scale pivots on the view's centre. With fromX 1 and toX 1.2 the avatar grows 20%
		// about its middle over 300 ms, and fillAfter keeps the end scale instead of snapping
		// back.
		animScale.setDuration(300);
		animScale.setFillAfter(true);
		// 添加到动画集合
		setAnim.addAnimation(animScale);
		// 给指定控件播放动画
		imgView.startAnimation(setAnim);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    // Pause and resume are reported to Umeng analytics so time on this page is counted.
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	

	/**
	 * 加载失败时页码退回，下次仍请求这一页
	 */
	public static void pageBack(PraiseDetailActivity activity) {
		// Only steps back while above 1: page 3 becomes 2 and page 1 stays 1, so a retry never
		// asks for page 0.
		if (activity.page > 1) {
			activity.page--;
		}
	}
}

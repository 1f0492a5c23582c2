/*
 * Shows a paged feed of posts in a staggered grid with pull-to-refresh, and loads the next page
 * when the grid is scrolled to the bottom. loadPage posts a page number with the shared cookie
 * store and hands the reply to PostListCallback, which reaches this activity through the static
 * accessors at the end to fill the adapter and update hasMore, isRefreshing and the loading view.
 * Tapping a post opens its detail screen; the right button opens the posting screen, and a
 * non-cancelled result from it shows the refresh view's loading state.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.TopicBean.TopicData;
import com.example.kulangxiaoyu.views.RefreshableView;
import com.example.kulangxiaoyu.views.StaggeredGridView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.Logger2;
import unnamed.StyleUtils;
import unnamed.CommonUtils;
import unnamed.BroadcastCallback;
import unnamed.StaggeredGridScrollListener;
import unnamed.StaggeredGridItemClickListener;
import unnamed.PostListCallback;
import unnamed.PostAdapter;

public class WarterFallActivity extends Activity implements BroadcastCallback,
		StaggeredGridScrollListener, StaggeredGridItemClickListener, View.OnClickListener {
	private RelativeLayout rootLayout;
	private TextView titleView;
	private ImageButton backButton, postButton;

	private StaggeredGridView gridView;
	private PostAdapter adapter;
	private View loadingView;
	private RefreshableView refreshView;

	private HttpUtils httpUtils;
	private RequestParams requestParams;
	private Gson gson;

	/**
	 * Page last requested; onRefresh resets it to 1 and onScroll adds one each time the bottom is
	 * reached.
	 */
	int pageIndex = 1;
	private boolean isRefreshing = false;
	/**
	 * Cleared by onScroll right before asking for the next page, so repeated scroll events at the
	 * bottom send no duplicate requests until setHasMore sets it again.
	 */
	private boolean hasMore = true;
	/**
	 * Starts true and nothing in this class clears it, so bottom-of-list paging stays blocked
	 * until another class sets it false.
	 */
	public boolean isLoadingMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warterfall);
		initViews();
		loadPage(pageIndex);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.warterfall, menu);
		return true;
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.warterfall_rl_root);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("酷友圈");
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		postButton = (ImageButton) findViewById(R.id.btn_right);
		postButton.setBackgroundResource(R.drawable.list_r_send);
		postButton.setOnClickListener(this);

		loadingView = findViewById(R.id.warterfall_ll_loadingView);
		refreshView = (RefreshableView) findViewById(R.id.warterfall_rv_container);
		refreshView.setRefreshListener(this);

		gridView = (StaggeredGridView) findViewById(R.id.warterfall_sgv_view);
		// The flag is static and shared by every grid, so it is reset each time this screen is
		// built.
		StaggeredGridView.loadFinished = false;
		gridView.setFastScrollEnabled(false);
		gridView.setSelector(R.drawable.ku_list_selector);
		gridView.setOnScrollListener(this);
		gridView.setOnItemClickListener(this);
		adapter = new PostAdapter(this);
		gridView.setAdapter(adapter);

		httpUtils = new HttpUtils();
		gson = new Gson();

		requestParams = new RequestParams(); // requestParam不能重复使用！！！

		applyTheme();
	}

	public void applyTheme() {
		// Nothing changes for KU. M5 gets the bg_m5 drawable on the grid and the acheve_head_m5
		// color on the root. Other types, such as M2, get activity_shareheath_share_m2 as the
		// color of root and grid, then bg_m2 on the grid, set after the color.
		if (!MyApplication.getInstance().mapType.contentEquals("KU")) {
			if (MyApplication.getInstance().mapType.contentEquals("M5")) {
				// 自适应主题
				StyleUtils.setViewBackground(
						getApplicationContext(),
						"bg_"
								+ MyApplication.getInstance().mapType
										.toLowerCase(),
						gridView);
				StyleUtils
						.setBackgroundColorById(
								getApplicationContext(),
								"acheve_head_"
										+ MyApplication.getInstance().mapType
												.toLowerCase(),
								rootLayout);
			} else {
				// 自适应主题
				StyleUtils
						.setBackgroundColorById(
								getApplicationContext(),
								"activity_shareheath_share_"
										+ MyApplication.getInstance().mapType
												.toLowerCase(),
								rootLayout);
				StyleUtils
						.setBackgroundColorById(
								getApplicationContext(),
								"activity_shareheath_share_"
										+ MyApplication.getInstance().mapType
												.toLowerCase(),
								gridView);

				StyleUtils.setViewBackground(
						getApplicationContext(),
						"bg_"
								+ MyApplication.getInstance().mapType
										.toLowerCase(),
						gridView);

			}
		}
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Pull-to-refresh restarts from page 1 and reopens paging; isRefreshing is set for the
		// callback to read through isRefreshing().
		StaggeredGridView.loadFinished = false;
		// 尝试刷新
		isRefreshing = true;
		hasMore = true;
		pageIndex = 1;
		loadPage(pageIndex);
	}

	@Override
	public void onScrollStateChanged(StaggeredGridView view, int scrollState) {

	}

	@SuppressLint("NewApi")
	@Override
	public void onScroll(StaggeredGridView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The bottom counts as reached when the last item is visible and the grid can't scroll
		// further down, e.g. 10 first plus 6 visible equals 16 in total.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount
				&& !view.canScrollVertically(1)) {// 到底了
			LogUtils.i("到底了");
			if (hasMore && !isLoadingMore) {// 有更多
				hasMore = false;
				pageIndex++;
				loadPage(pageIndex);
			}
		}
	}

	@Override
	public void onItemClick(StaggeredGridView view, View itemView,
			int position, long id) {
		// 跳转话题详情界面
		Logger2.log("凌凌---onItemClick", "点击item了");
		// Assumes adapter items are TopicData; the item's ID goes to TopicDetailActivity under
		// "postID".
		TopicData topicData = (TopicData) adapter.getItem(position);
		Intent intent = new Intent(WarterFallActivity.this,
				TopicDetailActivity.class);
		intent.putExtra("postID", topicData.ID);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_right:
			// 发布新话题
			Intent intent = new Intent(getApplicationContext(),
					PostActivity.class);
			// onActivityResult ignores request code 1 and only checks whether the result was
			// cancelled.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_CANCELED, not only RESULT_OK, puts the refresh view into
		// its loading state.
		if (resultCode != RESULT_CANCELED) {
			LogUtils.i("RESULT_OK");
			refreshView.showLoading();
		}
	}

	/**
	 * Each call builds fresh RequestParams with the page as a decimal string, attaches
	 * CommonUtils.cookieStore and posts to the post list endpoint; PostListCallback gets the page
	 * index along with the reply.
	 */
	private void loadPage(int pageIndex) {
		LogUtils.i("pageindex:" + pageIndex);
		requestParams = new RequestParams();
		requestParams.addBodyParameter("page", Integer.toString(pageIndex));
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST,
				"http://appserv.example/SnsController/getPostListOfNew",
				requestParams, 
				new PostListCallback(this, pageIndex));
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
	 * Static accessors through which other classes reach this activity's private fields.
	 */
	public static RefreshableView getRefreshView(
			WarterFallActivity activity) {
		return activity.refreshView;
	}

	public static void setHasMore(
			WarterFallActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
	}

	public static void setRefreshing(
			WarterFallActivity activity,
			boolean isRefreshing) {
		activity.isRefreshing = isRefreshing;
	}

	public static Gson getGson(WarterFallActivity activity) {
		return activity.gson;
	}

	public static View getLoadingView(WarterFallActivity activity) {
		return activity.loadingView;
	}

	public static PostAdapter getAdapter(WarterFallActivity activity) {
		return activity.adapter;
	}

	public static boolean isRefreshing(WarterFallActivity activity) {
		return activity.isRefreshing;
	}


}

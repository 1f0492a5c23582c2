/*
 * Shows the posts for one topic plus a header banner, fetched in pages by POST requests that carry
 * the topic and page number with the shared cookie store. The first load, the next page and a
 * refresh each answer to their own callback object. Each callback gets this activity and reaches
 * its fields through the static accessors, such as setThemeInfo, setAdapter and getNewsList.
 * pageIndex holds the paging state: it starts at 1, rises before each next-page request, resets on
 * refresh and steps back through pageBack. The banner methods need themeInfo to be set first.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.BannerInfo;
import com.example.kulangxiaoyu.beans.ThemeInfoBean;
import com.example.kulangxiaoyu.beans.ThemeNewsData;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.StyleUtils;
import unnamed.ThemeCloseClickListener;
import unnamed.ThemeActionClickListener;
import unnamed.ThemeInfoCallback;
import unnamed.ThemeInfoLoadCallback;
import unnamed.ThemeInfoRefreshCallback;
import unnamed.ThemeNewsAdapter;
import unnamed.ThemePostClickListener;
import unnamed.ThemeRefreshCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ThemeActivity extends Activity {
	private String topic;
	private RelativeLayout bgLayout;
	private RelativeLayout headBgLayout;
	private Button actionButton;
	private ImageView backButton;
	private MyApplication app;
	private String skinKey;
	private TextView titleView;
	private RefreshListView listView;
	private ImageView bannerImage;
	/**
	 * This is the page last requested; it starts at 1, so the first load asks for page 1.
	 */
	private int pageIndex = 1;
	private ThemeNewsAdapter adapter;
	private ThemeInfoBean themeInfo;
	private HttpUtils httpUtils;
	private Gson gson;
	private Context context;
	/**
	 * Created here so getNewsList never returns null, even before any response.
	 */
	private  ArrayList<ThemeNewsData> newsList = new ArrayList<ThemeNewsData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		topic=getIntent().getStringExtra("Topic");
		// The intent must carry Topic; every # is removed, so "#run#" becomes "run" before it is
		// sent and shown.
		topic=topic.replaceAll("#", "");
		context=this;
		app = MyApplication.getInstance();
		// Lowercased once; applyBackground builds resource names such as "bg_" + skinKey from it.
		skinKey = app.mapType.toLowerCase();
		initViews();
		loadPosts();
	}
	private void initViews() {
		backButton=(ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new ThemeCloseClickListener(this));
		listView=(RefreshListView)findViewById(R.id.theme_news_list);
		// The header is inflated without a parent and added to the list, so the banner scrolls
		// with the posts; bannerImage is looked up inside it, not in the activity layout.
		RelativeLayout headerView=(RelativeLayout)LayoutInflater.from(context).inflate(R.layout.theme_header, null);
		listView.addHeaderView(headerView);
		headerView.setOnClickListener(new ThemeActionClickListener(this));
		bannerImage=(ImageView)headerView.findViewById(R.id.header_img);
		titleView = (TextView)findViewById(R.id.tv_title);
		actionButton=(Button)findViewById(R.id.ib_join);
		actionButton.setOnClickListener(new ThemePostClickListener(this));
		listView.setFastScrollEnabled(false);
		listView.setonRefreshListener(new ThemeRefreshCallback(this));
		// The ku skin keeps the layout's own backgrounds; every other skin is restyled.
		if(!skinKey.equalsIgnoreCase("ku")){
			applyBackground();
		}
	}
	
	private void applyBackground() {
		bgLayout=(RelativeLayout)findViewById(R.id.theme_news);
		headBgLayout=(RelativeLayout)findViewById(R.id.head_img);
		StyleUtils.setViewBackground(app, "bg_" + skinKey, bgLayout);
		StyleUtils.setBackgroundColorById(app, "head_bg_" + skinKey, headBgLayout);
	}
	private void loadPosts() {
		// Each request makes a new HttpUtils and Gson, and gson is replaced every time; callbacks
		// read the current one through getGson.
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageIndex));
		
		params.addBodyParameter("topic", topic);
		String postTopicURL = "http://appserv.example/SnsController/getPostListByTopic";
		// Attaches the cookies held in CommonUtils.cookieStore to this request.
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, postTopicURL, params,new ThemeInfoCallback(this));
	}
	private void bindBanner() {
		// Needs themeInfo set through setThemeInfo with at least one banner; only the first banner
		// is shown, and an empty list throws.
		BannerInfo bannerInfo=themeInfo.errDesc.bannerInfo.get(0);
		LogUtils.w("================"+bannerInfo.Icon);
		ImageLoader.getInstance().displayImage(bannerInfo.Icon,bannerImage);
		titleView.setText(bannerInfo.Title);
	}
	public void openBannerWeb() {
		Intent intent=new Intent(context,RecommentTopWeb.class);
		// The link uses the first banner's id, and the topic without # becomes the page title.
		String url="http://appserv.example/SnsController/getActiveByID?ID="+themeInfo.errDesc.bannerInfo.get(0).BannerID;
		intent.putExtra("url", url);
		intent.putExtra("title", topic);
		startActivity(intent);
	}
	public void loadNextPage() {
		// The page number rises before sending, so after page 1 this asks for page 2.
		pageIndex++;
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageIndex));
		
		params.addBodyParameter("topic", topic);
		String postTopicURL = "http://appserv.example/SnsController/getPostListByTopic";
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, postTopicURL,params,new ThemeInfoLoadCallback(this));
	}
	public void refreshPosts() {
		// Resetting here means a later loadNextPage carries on from page 2.
		pageIndex = 1;
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", "1");
		
		params.addBodyParameter("topic", topic);
		String postTopicURL = "http://appserv.example/SnsController/getPostListByTopic";
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, postTopicURL, params,new ThemeInfoRefreshCallback(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) {
	    // Request code 101 reloads from page 1 whatever the result code; other codes do nothing
	    // here.
	    case 101:
	    	refreshPosts();
	        break;
	    default:
	        break;
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	public static ArrayList getNewsList(ThemeActivity themeActivity) {
		return themeActivity.newsList;
	}
	public static ThemeNewsAdapter getAdapter(ThemeActivity themeActivity) {
		return themeActivity.adapter;
	}
	public static void setThemeInfo(ThemeActivity themeActivity,
			ThemeInfoBean themeInfoBean) {
		themeActivity.themeInfo=themeInfoBean;
	}
	public static void setAdapter(ThemeActivity themeActivity,ThemeNewsAdapter themeNewsAdapter) {
		themeActivity.adapter=themeNewsAdapter;
	}
	public static RefreshListView getListView(ThemeActivity themeActivity) {
		return themeActivity.listView;
	}
	public static void refreshBanner(ThemeActivity themeActivity) {
		themeActivity.bindBanner();
	}
	public static Gson getGson(ThemeActivity themeActivity) {
		return themeActivity.gson;
	}

	public static Context getContext(ThemeActivity themeActivity) {
		return themeActivity.context;
	}
	public static String getTopic(ThemeActivity themeActivity) {
		return themeActivity.topic;
	}
	public static ThemeInfoBean getThemeInfo(ThemeActivity themeActivity) {
		return themeActivity.themeInfo;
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
	 * 加载失败时页码退回，下次仍请求这一页
	 */
	public static void pageBack(ThemeActivity activity) {
		// The floor of 1 means a failed first page leaves pageIndex at 1.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
	}
}

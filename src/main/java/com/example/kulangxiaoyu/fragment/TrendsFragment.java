/*
 * Shows a paged list of posts fetched from the server by POST, and opens a post's detail screen
 * when a row is tapped. Three request paths share one page counter: loadPosts sends the current
 * page, refreshPosts resets it to 1, and loadNextPage advances it. Each path hands the response to
 * a different callback class. Those callbacks can reach the fragment's private list, adapter,
 * parsed bean and Gson through the static accessors at the bottom, and pageBack undoes one step of
 * the counter.
 */
package com.example.kulangxiaoyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.beans.TrendingInfoBean.NewsData;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.DelayedRefreshListener;
import unnamed.TrendingListAdapter;
import unnamed.TrendsAppendCallback;
import unnamed.TrendsRefreshCallback;
import unnamed.TrendsReplaceCallback;

public class TrendsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private View rootView;
	private RefreshListView listView;
	/**
	 * Next page to request; it starts at 1 and pageBack never takes it below 1.
	 */
	private int currentPage = 1;
	private Gson gson;
	private HttpUtils httpUtils;
	private TrendingInfoBean trendingInfo;
	private TrendingListAdapter adapter;
	/**
	 * Posts backing the list, indexed from 0 while list rows are offset by one; see onItemClick.
	 */
	private List<NewsData> newsList = new LinkedList<NewsData>();
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_trends, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		listView = (RefreshListView) rootView
				.findViewById(R.id.trends_list_view);
		listView.setFastScrollEnabled(false);
		// The first load starts before the refresh and click listeners are attached.
		loadPosts();
		listView.setonRefreshListener(new DelayedRefreshListener(this));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TrendsFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TrendsFragment");
	}
	
	public void refreshPosts(){
		// Each request builds a new HttpUtils and Gson and attaches the static cookie store from
		// CommonUtils, so every request sends the cookies held there.
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		currentPage = 1;
		params.addBodyParameter("page", Integer.toString(currentPage));
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/getPostListOfNew",
				params, new TrendsRefreshCallback(this));
	}

	private void loadPosts() {
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(currentPage));
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/getPostListOfNew",
				params, new TrendsReplaceCallback(this));
	}
	
	private void loadNextPage() {
		// Advances the page before sending, so the first call asks for page 2; pageBack can undo
		// this step.
		currentPage ++;
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(currentPage));
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/getPostListOfNew",
				params, new TrendsAppendCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is skipped and the rest shift by one, so tapping row 3 opens newsList entry 2;
		// taps are ignored while RefreshListView.moved is set.
		if(!RefreshListView.moved && position > 0){
			Intent intent = new Intent();
			intent.setClass(getActivity(), TopicDetailActivity.class);
			intent.putExtra("postID", newsList.get(position - 1).ID);
			startActivity(intent);
		}
	}

	/**
	 * These static accessors take the fragment as an argument and give other classes access to its
	 * private fields.
	 */
	public static List getNewsList(TrendsFragment trendsFragment) {
		return trendsFragment.newsList;
	}

	public static TrendingInfoBean getTrendingInfo(
			TrendsFragment trendsFragment) {
		return trendsFragment.trendingInfo;
	}

	public static Gson getGson(TrendsFragment trendsFragment) {
		return trendsFragment.gson;
	}

	public static Context getContext(TrendsFragment trendsFragment) {
		return trendsFragment.context;
	}

	public static TrendingListAdapter getAdapter(TrendsFragment trendsFragment) {
		return trendsFragment.adapter;
	}

	public static RefreshListView getListView(TrendsFragment trendsFragment) {
		return trendsFragment.listView;
	}

	public static void setAdapter(TrendsFragment trendsFragment,
			TrendingListAdapter adapter) {
		trendsFragment.adapter = adapter;
	}

	public static void setTrendingInfo(TrendsFragment trendsFragment,
			TrendingInfoBean trendingInfo) {
		trendsFragment.trendingInfo = trendingInfo;
	}

	/**
	 * Lets other classes request the next page without calling the private method.
	 */
	public static void triggerLoadNextPage(TrendsFragment trendsFragment) {
		trendsFragment.loadNextPage();
	}

	/**
	 * 加载失败时页码退回，下次仍请求这一页
	 */
	public static void pageBack(TrendsFragment fragment) {
		// With currentPage at 3, a call leaves 2; at 1 it stays 1.
		if (fragment.currentPage > 1) {
			fragment.currentPage--;
		}
	}
}

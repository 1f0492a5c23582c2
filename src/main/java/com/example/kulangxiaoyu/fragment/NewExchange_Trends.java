/*
 * Fragment that lists posts from a paged endpoint in a RefreshListView and opens a post's detail
 * screen on tap. A shared page counter drives every load. Pull-to-refresh, the reload button and
 * the "PostActivity" event reset it to 1, and load-more increments it. Page 1 replaces the post
 * list and higher pages append to it. The adapter is created on the first non-empty response. The
 * fragment is registered with EventBus from onActivityCreated until onDestroyView, and it receives
 * share events from its list to open a share dialog.
 */
package com.example.kulangxiaoyu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.activity.TopicDetailActivity_New;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.beans.TrendingInfoBean.NewsData;
import com.example.kulangxiaoyu.views.FailLoadView;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.Logger2;
import unnamed.PostListAdapter;
import unnamed.RefreshCallback;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import unnamed.ShareEvent;
import de.greenrobot.event.EventBus;

/**
 * 动态新版
 *
 */
public class NewExchange_Trends extends BaseFragment implements
		AdapterView.OnItemClickListener{

	/**
	 * Created on the first non-empty response and cleared in onDestroyView, so the first load
	 * after the view is recreated builds a fresh one.
	 */
	protected PostListAdapter adapter;
	private View rootView;
	private RefreshListView listView;
	private FailLoadView failLoadView;
	private HttpUtils httpUtils;
	/**
	 * Holds only the latest parsed page; the accumulated list is posts.
	 */
	protected TrendingInfoBean trendingInfo;
	private Gson gson;

	/**
	 * Starts true in onActivityCreated and is cleared by the first failure, so only that first
	 * failure shows the fail view.
	 */
	private boolean loading;

	/**
	 * Passed to the adapter when it is created; later pages edit this same list in place.
	 */
	private List<NewsData> posts = new LinkedList<NewsData>();
	/**
	 * Page number sent as the "page" body parameter on each request.
	 */
	private int page = 1;

	/**
	 * share url, author and text of the selected post
	 */
	private String shareUrl, shareAuthor, shareText;

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_new_exchange_trends, null, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered before the first load so that both onEventMainThread handlers receive events.
		EventBus.getDefault().register(this);

		loading = true;

		initFailLoadView();

		listView = (RefreshListView) rootView
				.findViewById(R.id.exchange_trands_listView);

		listView.setOnItemClickListener(this);
		listView.setFastScrollEnabled(false);
		listView.setonRefreshListener(new RefreshCallback() {

			@Override
			public void onRefreshFinished() {
				// Paging is 1-based; page is increased before the request and stepped back
				// if the request fails.
				page++;
				loadPosts();
			}

			@Override
			public void onRefresh() {
				// Waits 1000 ms, then resets the list header and reloads page 1.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						listView.resetRefresh();
						page = 1;
						loadPosts();
					}
				}, 1000);
			}
		});

		loadPosts();
	}

	private void loadPosts() {
		httpUtils = new HttpUtils();
		// gson is rebuilt on each call and read later inside onSuccess.
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(page));

		HttpHelper.request("http://api.example/SnsController/getPostListOfNew", params,
				new RequestCallback() {

					@Override
					public void onFailure() {
						// Steps back the load-more increment so the same page is requested next
						// time, while page 1 stays at 1. For example, a failed load of page 3
						// returns the counter to 2.
						if (page > 1) {
							page--;
						}
						if (loading)
						{
							loading = false;

							failLoadView.setVisible(true);
						}
						super.onFailure();
					}

					@Override
					public void onSuccess(String t) {
						failLoadView.setVisible(false);

						trendingInfo = gson.fromJson(t, TrendingInfoBean.class);
						// An empty errDesc leaves posts, the adapter and the list unchanged.
						if (trendingInfo.errDesc.size() > 0) {
							List<NewsData> newPosts = new LinkedList<NewsData>();
							for (NewsData post : trendingInfo.errDesc) {
								newPosts.add(post);
							}

							// Page 1 replaces the list and any higher page appends to it. For
							// example, after pages 1 and 2 of ten posts each, a refresh leaves ten
							// posts.
							if (page == 1) {
								posts.clear();
								posts.addAll(newPosts);
							} else {
								posts.addAll(newPosts);
							}

							// adapter is null on the first data and after onDestroyView.
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							} else {
								adapter = new PostListAdapter(getActivity(),
										posts, 4);
								listView.setAdapter(adapter);
							}
						}
					}
				});
	}

	private void initFailLoadView() {
		failLoadView = (FailLoadView) rootView.findViewById(R.id.failloadview);
		failLoadView.setVisible(false);
		failLoadView.setOnReloadClickListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reload restarts from page 1, which replaces whatever posts are in the list.
				page = 1;
				loadPosts();
			}
		});
	}

	/**
	 * A plain "PostActivity" string event reloads page 1 and scrolls the list to the top.
	 */
	public void onEventMainThread(String s) {

		if (s.contentEquals("PostActivity")) {
			page = 1;
			loadPosts();
			listView.setSelection(0);
		}
	}

	public void onEventMainThread(ShareEvent message) {

		// Source 4 matches the number this fragment passes to its PostListAdapter.
		if (message.source == 4) {
			switch (message.action) {
			case 1:
				// 分享
				TrendingInfoBean.NewsData post = message.data;
				shareUrl = "http://api.example/Share/znyqPost/"
						+ post.ID;
				shareAuthor = post.UserName;
				// An empty post body falls back to the localized share_string_content text, still
				// prefixed as "author:".
				if (post.Content.contentEquals("")) {
					shareText = shareAuthor + ":" + getActivity().getString(R.string.share_string_content);
				} else {
					shareText = shareAuthor + ":" + post.Content;
				}
			String picUrl="";
			// The first attached file, if any, becomes the share picture; otherwise picUrl stays
			// empty.
			if(post.File.size()>0){
				picUrl=post.File.get(0);
			}
			Logger2.log("======================", "file="+picUrl);
				ShareDialog shareDialog = new ShareDialog(getActivity(),
						shareUrl, shareAuthor, shareText,picUrl);
				// The title feature is removed before show, since window features must be set
				// before the dialog's content is.
				shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				shareDialog.show();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Clearing adapter makes the next successful load attach a new one to the recreated list.
		adapter = null;
		EventBus.getDefault().unregister(this);

		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Taps that RefreshListView.moved marks as drags are ignored.
		if (!RefreshListView.moved && position > 0) {
			Intent i = new Intent();
			i.setClass(getActivity(), TopicDetailActivity_New.class);
			// Position is shifted by one for the list header, which opens nothing.
			i.putExtra("postID", posts.get(position - 1).ID);
			i.putExtra("ViewTimes", posts.get(position - 1).ViewTimes);
			startActivity(i);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Records one "Moments" event in Umeng analytics each time the fragment resumes.
		MobclickAgent.onEvent(getActivity(), "Moments");
	}
}

/*
 * Loads a paged list of posts from the getFriendPostList endpoint for a RefreshListView. Each of
 * the three request methods builds a fresh HttpUtils and Gson, posts the page number with the
 * shared CommonUtils cookie store, and hands the reply to a different callback class. The
 * callbacks and AttentionRefreshListener sit outside the file and reach the list view, Gson, bean,
 * adapter and news list through static getters and setters. pageIndex is the shared page cursor:
 * refreshList resets it, loadNextPage advances it and pageBack steps it back.
 */
package com.example.kulangxiaoyu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.beans.TrendingInfoBean.NewsData;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.AttentionAppendCallback;
import unnamed.AttentionLoadCallback;
import unnamed.AttentionRefreshListener;
import unnamed.AttentionReplaceCallback;
import unnamed.TrendingListAdapter;

/**
 * @社区关注页
 * */
public class AttentionFragment extends BaseFragment {
    private View rootView;
    private RefreshListView listView;
    //网络请求
    private HttpUtils httpUtils;
    private Gson gson;
    private TrendingInfoBean trendingInfo;
    private TrendingListAdapter listAdapter;
    /**
     * Page cursor, starting at 1. loadNextPage increments it before sending, and pageBack
     * decrements it but never below 1.
     */
    private int pageIndex = 1;
    /**
     * getNewsList returns this as a raw List, so callers get unchecked elements and must cast them
     * to NewsData.
     */
    private List<NewsData> newsList = new ArrayList<NewsData>();

    private Context context;

    /**
     * @刷新界面
     * */
    private void refreshList() {
        // A new HttpUtils and Gson are made per request. getGson returns whichever instance was
        // made last, so it is null until the first request.
        httpUtils = new HttpUtils();
        gson = new Gson();
        // Resetting before the parameters are built makes a refresh always ask for page 1, and the
        // following loadNextPage ask for page 2.
        pageIndex = 1;
        RequestParams param = new RequestParams();
        param.addBodyParameter("page", Integer.toString(pageIndex));
        // 设置cookie
        httpUtils.configCookieStore(CommonUtils.cookieStore);
        httpUtils.send(HttpMethod.POST,
                "https://appserv.example/SnsController/getFriendPostList",
                param,new AttentionReplaceCallback(this));
    }

    /**
     * Sends whatever pageIndex currently holds without changing it; on a fresh fragment that is 1.
     */
    private void loadFirstPage() {
        httpUtils = new HttpUtils();
        gson = new Gson();
        RequestParams param = new RequestParams();
        param.addBodyParameter("page", Integer.toString(pageIndex));
        // 设置cookie
        httpUtils.configCookieStore(CommonUtils.cookieStore);
        httpUtils.send(HttpMethod.POST,
                "https://appserv.example/SnsController/getFriendPostList",
                param, new AttentionLoadCallback(this));

    }

    /**
     * Static wrapper that takes the fragment explicitly around the private loadNextPage.
     */
    public static void loadMore(AttentionFragment self) {
        self.loadNextPage();

    }

    public static void setTrendingInfo(
            AttentionFragment self,
            TrendingInfoBean trending) {
        self.trendingInfo = trending;
    }

    public static void setListAdapter(AttentionFragment self,
                                      TrendingListAdapter trending) {
        self.listAdapter = trending;
    }

    private void loadNextPage() {
        // Incremented before the request, so after page 1 this asks for page 2. A failed request
        // rolls it back (pageBack).
        pageIndex++;
        httpUtils = new HttpUtils();
        gson = new Gson();
        RequestParams param = new RequestParams();
        param.addBodyParameter("page", Integer.toString(pageIndex));
        // 设置cookie
        httpUtils.configCookieStore(CommonUtils.cookieStore);
        httpUtils.send(HttpMethod.POST,
                "https://appserv.example/SnsController/getFriendPostList",
                param, new AttentionAppendCallback(this));

    }

    public static void refresh(AttentionFragment self) {
        self.refreshList();
    }

    public static RefreshListView getListView(AttentionFragment self) {
        return self.listView;
    }

    public static Gson getGson(AttentionFragment self) {
        return self.gson;
    }

    public static TrendingInfoBean getTrendingInfo(AttentionFragment self) {
        return self.trendingInfo;
    }

    /**
     * Raw List return type, so callers must cast elements to NewsData themselves.
     */
    public static List getNewsList(AttentionFragment self) {
        return self.newsList;
    }

    public static Context getContext(AttentionFragment self) {
        return self.context;
    }

    public static TrendingListAdapter getListAdapter(AttentionFragment self) {
        return self.listAdapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is only set here, so getContext returns null before onActivityCreated.
        context = this.getActivity();
        listView = (RefreshListView) rootView.findViewById(R.id.lv_sns_attention_trending);
        listView.setFastScrollEnabled(false);
        // The first request needs nothing from listView, but it is sent before the refresh
        // listener is attached, so the initial load does not go through that listener.
        loadFirstPage();

        //添加lisitviewListener
        listView.setonRefreshListener(new AttentionRefreshListener(this));
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attention,null);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AttentionFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AttentionFragment"); // 统计页面
    }

    /**
     * 加载失败时页码退回，下次仍请求这一页
     */
    public static void pageBack(AttentionFragment fragment) {
        // The guard keeps the cursor at 1 or more. For example, after a failed request for page 2
        // the cursor goes from 2 back to 1, while a cursor of 1 stays at 1.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
    }
}

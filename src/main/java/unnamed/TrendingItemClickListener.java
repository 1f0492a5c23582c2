/*
 * Calls the adapter's openPage with the personal-home-page title and the post captured when this
 * listener was created.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

/**
 * 行动流一行的头像和名字：打开发帖人的个人主页
 */
class TrendingItemClickListener implements View.OnClickListener {
	final TrendingListAdapter adapter;
	private final TrendingInfoBean.NewsData newsData;

	TrendingItemClickListener(TrendingListAdapter adapter, TrendingInfoBean.NewsData newsData) {
		this.adapter = adapter;
		this.newsData = newsData;
	}

	@Override
	public void onClick(View view) {
		adapter.openPage("个人主页", newsData);
	}
}

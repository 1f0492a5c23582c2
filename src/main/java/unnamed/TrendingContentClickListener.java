/*
 * Passes the post kept at bind time to the adapter's openPage with the topic-detail title, so the
 * page opened is always this row's post.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

/**
 * 行动流一行的帖子正文：打开话题详情
 */
class TrendingContentClickListener implements View.OnClickListener {
	final TrendingListAdapter adapter;
	private final TrendingInfoBean.NewsData newsData;

	TrendingContentClickListener(TrendingListAdapter adapter, TrendingInfoBean.NewsData newsData) {
		this.adapter = adapter;
		this.newsData = newsData;
	}

	@Override
	public void onClick(View view) {
		adapter.openPage("话题详情", newsData);
	}
}

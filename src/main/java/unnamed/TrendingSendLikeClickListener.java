/*
 * A like is sent only while the holder's like icon is disabled; otherwise the click does nothing.
 * sendLike receives 1, the post, the holder's icon, count and like-list views, and the like list
 * of the item at index in the adapter's news list.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

/**
 * 行动流一行的点赞：还没赞过时发送赞
 */
final class TrendingSendLikeClickListener implements View.OnClickListener {
	final TrendingListAdapter adapter;
	private final NewsViewHolder holder;
	private final TrendingInfoBean.NewsData newsData;
	private final int index;

	TrendingSendLikeClickListener(TrendingListAdapter adapter, NewsViewHolder holder,
			TrendingInfoBean.NewsData newsData, int index) {
		this.adapter = adapter;
		this.holder = holder;
		this.newsData = newsData;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		if (!this.holder.likeIcon.isEnabled())
			this.adapter.sendLike(1, this.newsData, this.holder.likeIcon, this.holder.likeCountView,
					this.adapter.news.get(this.index).likeList, this.holder.likeListView,
					this.holder.likeListLayout);
	}
}

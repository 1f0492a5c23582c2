/*
 * Hands the post and the holder's add-friend button to the adapter's addFriend. The button is read
 * from the holder at click time, so it is whatever button that holder holds at that moment.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

/**
 * 行动流一行的加好友按钮
 */
final class TrendingAddFriendClickListener implements View.OnClickListener {
	final TrendingListAdapter adapter;
	private final TrendingInfoBean.NewsData newsData;
	private final NewsViewHolder holder;

	TrendingAddFriendClickListener(TrendingListAdapter adapter, TrendingInfoBean.NewsData newsData,
			NewsViewHolder holder) {
		this.adapter = adapter;
		this.newsData = newsData;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		this.adapter.addFriend(this.newsData, this.holder.addFriendButton);
	}
}

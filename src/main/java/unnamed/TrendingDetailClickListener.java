/*
 * Opens the topic detail page for the post it was built with, by calling openPage with the "话题详情"
 * key, which sends the post's ID.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

class TrendingDetailClickListener implements View.OnClickListener {

	final TrendingListAdapter adapter;
	
	private final  TrendingInfoBean.NewsData data;
	TrendingDetailClickListener(  TrendingListAdapter paramTrendingListAdapter,TrendingInfoBean.NewsData paramNewsData)
	{
		this.adapter = paramTrendingListAdapter;
		this.data=paramNewsData;
	}
	@Override
	public void onClick(View paramView) {
		adapter.openPage("话题详情",data);
	}

}

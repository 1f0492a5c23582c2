/*
 * Every picture in the strip opens the same topic-detail page for the post; the tapped position
 * and id are ignored, so no single image is picked out.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

/**
 * 行动流一行的图片条：点图片打开话题详情
 */
class TrendingImageClickListener implements AdapterView.OnItemClickListener {
	final TrendingListAdapter adapter;
	private final TrendingInfoBean.NewsData newsData;

	TrendingImageClickListener(TrendingListAdapter adapter, TrendingInfoBean.NewsData newsData) {
		this.adapter = adapter;
		this.newsData = newsData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.openPage("话题详情", newsData);
	}
}

/*
 * Opens the topic detail page for its post through openPage's "话题详情" key, the same target
 * TrendingDetailClickListener reaches; getView attaches this listener to the topic text.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

class TrendingTopicClickListener
  implements View.OnClickListener
{
  final TrendingListAdapter adapter;
  private final TrendingInfoBean.NewsData newsData;

  TrendingTopicClickListener(TrendingListAdapter paramTrendingListAdapter, TrendingInfoBean.NewsData paramNewsData)
  {
    this.adapter = paramTrendingListAdapter;
    this.newsData = paramNewsData;
  }

  public void onClick(View paramView)
  {
    adapter.openPage("话题详情", newsData);
  }
}

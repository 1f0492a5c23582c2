/*
 * Opens the like list page for its post: openPage's "点赞列表" key starts PraiseDetailActivity with
 * the post's ID as postID.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

class TrendingLikeClickListener
  implements View.OnClickListener
{
  final TrendingListAdapter adapter;
  private final TrendingInfoBean.NewsData newsData;

  TrendingLikeClickListener(TrendingListAdapter paramTrendingListAdapter, TrendingInfoBean.NewsData paramNewsData)
  {
    this.adapter = paramTrendingListAdapter;
    this.newsData = paramNewsData;
  }

  public void onClick(View paramView)
  {
    adapter.openPage("点赞列表", newsData);
  }
}

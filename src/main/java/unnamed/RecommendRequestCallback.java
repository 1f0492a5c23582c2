/*
 * Fills the recommend fragment's parallel lists from one page reply, then rebuilds the banner
 * pager and content; the pull-to-refresh is finished on every outcome, including a non-zero ret.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.RecommendPageBean;
import com.example.kulangxiaoyu.beans.RecommendPageBean.RecommendData;
import com.example.kulangxiaoyu.fragment.RecommendFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 推荐页数据的回调：轮播图、话题图块和标签、资讯图块
 */
public class RecommendRequestCallback extends RequestCallBack<String> {
	final RecommendFragment fragment;

	public RecommendRequestCallback(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(msg);
		RecommendFragment.getRefreshView(fragment).finishRefresh();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.i(result);
		if (result.contains("\"ret\":\"0\"")) {
			RecommendPageBean bean = RecommendFragment.getGson(fragment).fromJson(result,
					RecommendPageBean.class);
			// clearStateOf runs before any list is appended to; a null section is skipped and adds
			// no entries to its lists.
			RecommendFragment.clearStateOf(fragment);
			RecommendData data = bean.errDesc;
			if (data.Banner != null) {
				for (RecommendData.BannerDate banner : data.Banner) {
					// The three banner lists grow together, so index i in each describes the same
					// banner.
					fragment.bannerUrls.add(banner.Icon);
					fragment.bannerIds.add(banner.ID);
					fragment.bannerTitles.add(banner.Title);
				}
			}
			if (data.Topic != null) {
				for (RecommendData.TopicDate topic : data.Topic) {
					fragment.topicNames.add(topic.TopicName);
					fragment.topImageUrls.add(topic.File);
					// hashTags receives the same TopicName as topicNames, index for index.
					fragment.hashTags.add(topic.TopicName);
				}
			}
			if (data.SportNews != null) {
				for (RecommendData.SportNewsDate news : data.SportNews) {
					fragment.newsIds.add(news.ID);
					fragment.bottomImageUrls.add(news.Icon);
				}
			}
			// The page count is taken from bannerUrls after filling, so three banners give three
			// pages, and it is set before the pager is initialised.
			RecommendFragment.setPageCount(fragment, fragment.bannerUrls.size());
			RecommendFragment.initViewPagerOf(fragment);
			fragment.refreshContent();
			fragment.updatePageIndicators();
		}
		RecommendFragment.getRefreshView(fragment).finishRefresh();
	}
}

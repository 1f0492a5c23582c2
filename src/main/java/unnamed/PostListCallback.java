/*
 * Applies one page of posts to the waterfall activity's adapter and paging flags; every outcome
 * ends in finishLoading.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.WarterFallActivity;
import com.example.kulangxiaoyu.beans.TopicBean;
import com.example.kulangxiaoyu.views.StaggeredGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 瀑布流一页帖子的回调：第 1 页替换列表，之后的页追加；空页表示已加载完。
 */
public class PostListCallback extends RequestCallBack<String> {
	final WarterFallActivity activity;
	private final int page;

	public PostListCallback(WarterFallActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(msg);
		finishLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		if (result.contains("\"ret\":\"0\"")) {
			TopicBean bean = WarterFallActivity.getGson(activity).fromJson(result, TopicBean.class);
			// hasMore only means this page was non-empty; for example, page 3 with ten posts keeps
			// paging, and an empty page 4 stops it.
			boolean hasMore = bean.errDesc != null && bean.errDesc.size() > 0;
			if (page == 1) {
				// Page 1 clears first, so an empty first page leaves the list empty rather than
				// showing old posts.
				WarterFallActivity.getAdapter(activity).clearTopics();
			}
			if (hasMore) {
				if (page == 1) {
					WarterFallActivity.getAdapter(activity).addTopics(bean.errDesc);
				} else {
					WarterFallActivity.getAdapter(activity).appendTopics(bean.errDesc);
				}
			}
			WarterFallActivity.getAdapter(activity).notifyDataSetChanged();
			WarterFallActivity.setHasMore(activity, hasMore);
			// loadFinished is a static on StaggeredGridView, so it is shared by every grid.
			StaggeredGridView.loadFinished = !hasMore;
		}
		finishLoading();
	}

	private void finishLoading() {
		activity.isLoadingMore = false;
		WarterFallActivity.getLoadingView(activity).setVisibility(View.GONE);
		// The pull-to-refresh view is finished only when a refresh was under way, so a load-more
		// does not touch it.
		if (WarterFallActivity.isRefreshing(activity)) {
			WarterFallActivity.setRefreshing(activity, false);
			WarterFallActivity.getRefreshView(activity).finishRefresh();
		}
	}
}

/*
 * Drives paged loading for VedioActivity: scrolling marks when the last item is on screen, and
 * when scrolling then stops, the page number is advanced and the next page is requested.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.example.kulangxiaoyu.vedio.VedioActivity;

public class LoadMoreScrollListener implements OnScrollListener {
	final VedioActivity activity;
	boolean isAtBottom;
	
	public LoadMoreScrollListener(VedioActivity activity) {
		super();
		this.activity = activity;
		this.isAtBottom = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last item is visible when first plus visible equals total, for example first 12,
		// visible 8, total 20; an empty list never counts.
		if (firstVisibleItem + visibleItemCount == totalItemCount&& totalItemCount > 0) {
			// The flag is never cleared while scrolling, so scrolling back up before stopping
			// still loads the next page.
			isAtBottom = true;
		}

		if (firstVisibleItem + visibleItemCount == totalItemCount&& totalItemCount > 0) {
			isAtBottom = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部并停止时加载下一页
		if (isAtBottom && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			
			VedioActivity.setPage(activity, VedioActivity.getPage(activity) + 1);

			activity.loadVideos();
			// Cleared after the request so the next load needs another scroll to the bottom.
			isAtBottom = false;
		}
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:

			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

			break;
		case OnScrollListener.SCROLL_STATE_IDLE:

			break;

		}
	}

}

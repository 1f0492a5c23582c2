/*
 * Posts itself again on the fragment's handler every 3000 ms and moves the pager on by one page
 * each time, so it stops only when it is removed from that handler.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.RecommendFragment;

/**
 * 推荐页轮播图自动翻页：每 3 秒翻到下一页，最后一页之后回到第一页
 */
public class AutoPlayRunnable implements Runnable {
	final RecommendFragment fragment;

	public AutoPlayRunnable(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final int count = RecommendFragment.getPageCount(fragment);
		if (fragment.viewPager != null && count > 0) {
			// Wraps around: with 4 pages and current page 3, (3 + 1) % 4 gives page 0.
			fragment.viewPager.setCurrentItem((fragment.currentPage + 1) % count);
		}
		fragment.handler.postDelayed(this, 3000);
	}
}

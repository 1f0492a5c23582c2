/*
 * Keeps the page indicator dots in step with the chart ViewPager. Only page selection is handled;
 * both scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.example.kulangxiaoyu.activity.HuiPaiDetailsActivity;

/**
 * 回拍界面，饼状图需要显示滚动的页面上，页面切换时的监听器
 */
public class HuiPaiPageChangeListener implements ViewPager.OnPageChangeListener {
	final HuiPaiDetailsActivity activity;

	public HuiPaiPageChangeListener(HuiPaiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Skips positions outside the dot array and reselection of the current page, so both dot
		// indexes used below are in range.
		if (position < 0
				|| position > HuiPaiDetailsActivity.getDotViews(activity).length - 1 ||
				HuiPaiDetailsActivity.getPageIndex(activity) == position) {
			return;
		}

		// A disabled dot marks the current page. For example, moving from page 0 to page 2
		// disables dot 2, re-enables dot 0 and stores 2 as the page index.
		HuiPaiDetailsActivity.getDotViews(activity)[position].setEnabled(false);
		HuiPaiDetailsActivity.getDotViews(activity)[HuiPaiDetailsActivity.getPageIndex(activity)]
				.setEnabled(true);

		HuiPaiDetailsActivity.setPageIndex(activity, position);
	}
}

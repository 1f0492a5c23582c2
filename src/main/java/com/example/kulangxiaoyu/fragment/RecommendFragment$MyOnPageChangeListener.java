package com.example.kulangxiaoyu.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

/**
 * 页面切换时更新指示点的显示
 */

public class RecommendFragment$MyOnPageChangeListener implements
		OnPageChangeListener {

	/**
	 * The fragment whose indicator views and page fields this listener updates.
	 */
	final RecommendFragment fragment;
	
	
	
	public RecommendFragment$MyOnPageChangeListener(RecommendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

		// Both page fields are updated before the indicators, because the switch below reads
		// currentPage.
		fragment.currentPage = arg0;

		fragment.selectedPage = arg0;

		// For a selected position p and page count n, slot p+1 shows its badge and every other
		// slot up to n shows its icon. Slots beyond n are not touched. If p is 6 or more, or not
		// below n, nothing changes.
		switch (fragment.currentPage) {

		case 0:

			// First page selected, so slot 1 gets the badge. For example, with 3 pages the result
			// is badge 1, icon 2 and icon 3.
			switch (RecommendFragment.getPageCount(fragment)) {
			case 2:

				fragment.indicatorIcon1.setVisibility(View.GONE);
				fragment.indicatorBadge1.setVisibility(View.VISIBLE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);

				break;

			case 3:

				fragment.indicatorIcon1.setVisibility(View.GONE);
				fragment.indicatorBadge1.setVisibility(View.VISIBLE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);

				break;

			case 4:

				fragment.indicatorIcon1.setVisibility(View.GONE);
				fragment.indicatorBadge1.setVisibility(View.VISIBLE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);

				break;

			case 5:

				fragment.indicatorIcon1.setVisibility(View.GONE);
				fragment.indicatorBadge1.setVisibility(View.VISIBLE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);

				break;

			case 6:

				fragment.indicatorIcon1.setVisibility(View.GONE);
				fragment.indicatorBadge1.setVisibility(View.VISIBLE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);
				fragment.indicatorIcon6.setVisibility(View.VISIBLE);
				fragment.indicatorBadge6.setVisibility(View.GONE);

				break;

			default:

				break;

			}

			// lastPage is written only for positions 0 to 5.
			fragment.lastPage = fragment.currentPage;

			break;

		case 1:

			// Second page selected, so slot 2 gets the badge. A count of 1 or less is not handled
			// and leaves the indicators unchanged.
			switch (RecommendFragment.getPageCount(fragment)) {
			case 2:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.GONE);
				fragment.indicatorBadge2.setVisibility(View.VISIBLE);

				break;

			case 3:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.GONE);
				fragment.indicatorBadge2.setVisibility(View.VISIBLE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);

				break;

			case 4:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.GONE);
				fragment.indicatorBadge2.setVisibility(View.VISIBLE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);

				break;

			case 5:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.GONE);
				fragment.indicatorBadge2.setVisibility(View.VISIBLE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);

				break;

			case 6:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.GONE);
				fragment.indicatorBadge2.setVisibility(View.VISIBLE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);
				fragment.indicatorIcon6.setVisibility(View.VISIBLE);
				fragment.indicatorBadge6.setVisibility(View.GONE);

				break;

			default:

				break;

			}

			fragment.lastPage = fragment.currentPage;

			break;

		case 2:

			// Third page selected. Counts below 3 cannot contain this page, so only 3 to 6 are
			// handled.
			switch (RecommendFragment.getPageCount(fragment)) {
			case 3:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.GONE);
				fragment.indicatorBadge3.setVisibility(View.VISIBLE);

				break;

			case 4:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.GONE);
				fragment.indicatorBadge3.setVisibility(View.VISIBLE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);

				break;

			case 5:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.GONE);
				fragment.indicatorBadge3.setVisibility(View.VISIBLE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);

				break;

			case 6:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.GONE);
				fragment.indicatorBadge3.setVisibility(View.VISIBLE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);
				fragment.indicatorIcon6.setVisibility(View.VISIBLE);
				fragment.indicatorBadge6.setVisibility(View.GONE);

				break;

			default:

				break;

			}

			fragment.lastPage = fragment.currentPage;
			break;

		case 3:

			// Fourth page selected, so slot 4 gets the badge for counts 4 to 6.
			switch (RecommendFragment.getPageCount(fragment)) {
			case 4:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.GONE);
				fragment.indicatorBadge4.setVisibility(View.VISIBLE);

				break;

			case 5:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.GONE);
				fragment.indicatorBadge4.setVisibility(View.VISIBLE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);

				break;

			case 6:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.GONE);
				fragment.indicatorBadge4.setVisibility(View.VISIBLE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);
				fragment.indicatorIcon6.setVisibility(View.VISIBLE);
				fragment.indicatorBadge6.setVisibility(View.GONE);

				break;

			default:

				break;

			}

			fragment.lastPage = fragment.currentPage;
			break;

		case 4:

			// Fifth page selected. Slot 5 gets the badge for count 5 or 6.
			switch (RecommendFragment.getPageCount(fragment)) {
			case 5:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.GONE);
				fragment.indicatorBadge5.setVisibility(View.VISIBLE);

				break;

			case 6:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.GONE);
				fragment.indicatorBadge5.setVisibility(View.VISIBLE);
				fragment.indicatorIcon6.setVisibility(View.VISIBLE);
				fragment.indicatorBadge6.setVisibility(View.GONE);

				break;

			default:

				break;

			}

			fragment.lastPage = fragment.currentPage;

			break;

		case 5:

			// Sixth page selected. Only a count of 6 includes this page.
			switch (RecommendFragment.getPageCount(fragment)) {
			case 6:

				fragment.indicatorIcon1.setVisibility(View.VISIBLE);
				fragment.indicatorBadge1.setVisibility(View.GONE);
				fragment.indicatorIcon2.setVisibility(View.VISIBLE);
				fragment.indicatorBadge2.setVisibility(View.GONE);
				fragment.indicatorIcon3.setVisibility(View.VISIBLE);
				fragment.indicatorBadge3.setVisibility(View.GONE);
				fragment.indicatorIcon4.setVisibility(View.VISIBLE);
				fragment.indicatorBadge4.setVisibility(View.GONE);
				fragment.indicatorIcon5.setVisibility(View.VISIBLE);
				fragment.indicatorBadge5.setVisibility(View.GONE);
				fragment.indicatorIcon6.setVisibility(View.GONE);
				fragment.indicatorBadge6.setVisibility(View.VISIBLE);

				break;

			default:

				break;

			}

			fragment.lastPage = fragment.currentPage;

			break;

		default:

			break;

		}

	}

}

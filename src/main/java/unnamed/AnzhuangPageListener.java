/*
 * Keeps AnzhuangActivity in step with its pager. On each page selection it stores the new page
 * index and toggles three pairs of indicator views, one pair per page.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.pageactivity.AnzhuangActivity;

/**
 * 装板指南翻页：记下当前页，选中标签显示选中的指示图，其余标签显示普通的。
 */
public class AnzhuangPageListener implements PageChangeListener {
	final AnzhuangActivity activity;

	public AnzhuangPageListener(AnzhuangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stored first, so the activity's current page matches what the indicators are about to
		// show.
		AnzhuangActivity.setCurrentPage(activity, position);
		showTab(AnzhuangActivity.getIndicator1(activity), AnzhuangActivity.getIndicator2(activity), position == 0);
		showTab(AnzhuangActivity.getIndicator3(activity), AnzhuangActivity.getIndicator4(activity), position == 1);
		showTab(AnzhuangActivity.getIndicator5(activity), AnzhuangActivity.getIndicator6(activity), position == 2);
	}

	/**
	 * Exactly one view of the pair is visible; GONE keeps the hidden one from taking space. A
	 * position outside 0 to 2 leaves all three tabs in their normal look.
	 */
	private void showTab(View normal, View selected, boolean isSelected) {
		normal.setVisibility(isSelected ? View.GONE : View.VISIBLE);
		selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

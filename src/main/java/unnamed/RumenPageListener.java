/*
 * Keeps the guide's tab bar in step with the pager: each selection stores the page in the
 * activity, maps the page to a tab number, then shows either the normal or the selected icon of
 * every tab. For M4 the third tab's icons are never touched here, so they keep whatever visibility
 * they already had.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.pageactivity.RumenActivity;

/**
 * 入门指南翻页：记下当前页，选中标签显示选中的图标，其余标签显示普通的。
 * M4没有状态页，第2页以后对应的标签往后挪一位，隐藏的第3个标签不再显示。
 */
public class RumenPageListener implements PageChangeListener {
	final RumenActivity activity;

	public RumenPageListener(RumenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		RumenActivity.setCurrentPage(activity, position);
		boolean m4 = MyApplication.getInstance().mapType.contentEquals("M4");
		// Example: on M4, page 2 maps to tab 3, so the fourth tab is marked; on other models the
		// page number is the tab number.
		int tab = position;
		if (m4 && position >= 2) {
			tab = position + 1;
		}
		showTab(RumenActivity.getTabIcon1(activity), RumenActivity.getTabSelectedIcon1(activity), tab == 0);
		showTab(RumenActivity.getTabIcon2(activity), RumenActivity.getTabSelectedIcon2(activity), tab == 1);
		if (!m4) {
			showTab(RumenActivity.getTabIcon3(activity), RumenActivity.getTabSelectedIcon3(activity), tab == 2);
		}
		showTab(RumenActivity.getTabIcon4(activity), RumenActivity.getTabSelectedIcon4(activity), tab == 3);
		showTab(RumenActivity.getTabIcon5(activity), RumenActivity.getTabSelectedIcon5(activity), tab == 4);
	}

	private void showTab(View normal, View selected, boolean isSelected) {
		normal.setVisibility(isSelected ? View.GONE : View.VISIBLE);
		selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * The tab index is used directly as the pager page, with no model-dependent shift, so index 3
 * opens page 3.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.pageactivity.AnzhuangActivity;

/**
 * 装板指南的标签：点第index个标签翻到第index页。
 */
public class TabTextClickListener implements View.OnClickListener {
	final AnzhuangActivity activity;
	private final int index;

	public TabTextClickListener(AnzhuangActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}

/*
 * Turns a tab index into a pager page at the moment of the click. On M4, tabs after the third move
 * one page back, so index 3 opens page 2, while index 2 and below are used unchanged.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.pageactivity.RumenActivity;

/**
 * 入门指南的标签：点第index个标签翻到它的那一页。M4没有状态页（第3个标签隐藏），
 * 它后面的标签对应的页往前挪一位。
 */
public class TabClickListener implements View.OnClickListener {
	final RumenActivity activity;
	private final int index;

	public TabClickListener(RumenActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		int page = index;
		if (MyApplication.getInstance().mapType.contentEquals("M4") && index > 2) {
			page = index - 1;
		}
		activity.viewPager.setCurrentItem(page);
	}
}

/*
 * Each click builds a new DatePopupWindow anchored to the clicked view and stores it in
 * fragment.dateHolder, replacing any earlier one. The fragment is set as its dismiss listener.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * 首页日期的点击：弹出日历，关闭时由 SportFragment.onDismiss 读取选中的日期
 */
public class DateClickListener implements View.OnClickListener {

	final SportFragment fragment;

	public DateClickListener(SportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dateHolder = new DatePopupWindow(fragment.getActivity(), v);
		fragment.dateHolder.setOnDismissListener(fragment);
	}
}

package com.example.kulangxiaoyu.pageactivity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.R;

/**
 * 三个页面的视图适配器
 */
public class AnzhuangActivity$MyPagerAdapter extends PagerAdapter {
	final AnzhuangActivity activity;

	public AnzhuangActivity$MyPagerAdapter(AnzhuangActivity activity2) {
		activity = activity2;
	} 

	@Override
	public int getCount() {
		return 3;
	} 

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	} 

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	} 

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View contentView = null;
		if (position == 0) {
			contentView = View.inflate(activity.getApplicationContext(),
					R.layout.anzhuang_item_one, null);
			container.addView(contentView);
		} else if (position == 1) {
			contentView = View.inflate(activity.getApplicationContext(),
					R.layout.anzhuang_item_two, null);
			container.addView(contentView);
		} else if (position == 2) {
			contentView = View.inflate(activity.getApplicationContext(),
					R.layout.anzhuang_item_three, null);
			container.addView(contentView);
		}
		return contentView;
	}
}

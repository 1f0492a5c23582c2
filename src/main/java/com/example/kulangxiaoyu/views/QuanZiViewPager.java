/*
 * Fans every ViewPager page event out to several listeners. init registers one dispatching
 * listener with the base class, and the overridden setter only adds to the list that listener
 * reads. Each callback loops over a copy of the list, so a listener that adds another during
 * dispatch causes no concurrent modification, and the new one first hears the next event.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子页的 ViewPager：每个设置进来的页面监听都会收到翻页事件，
 * 所以圈子页本身和标签条（PagerSlidingTabStrip）都能跟随翻页。
 */
public class QuanZiViewPager extends ViewPager {

	/**
	 * Listeners in the order they were set; the setter drops null and repeats.
	 */
	private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();

	public QuanZiViewPager(Context context) {
		super(context);
		init();
	}

	public QuanZiViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// This goes to super on purpose, because the overridden setter would only add to the list.
		super.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
					l.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
					l.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
					l.onPageScrollStateChanged(state);
				}
			}
		});
	}

	/**
	 * Adds the listener to those already set instead of replacing them.
	 */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
}

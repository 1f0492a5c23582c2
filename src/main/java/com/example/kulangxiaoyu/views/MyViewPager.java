/*
 * ViewPager that never intercepts or consumes touches. Swiping cannot change pages, only
 * setCurrentItem can, and drags reach the pages' own children.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的ViewPager：页面只由外面的单选按钮通过setCurrentItem切换，
 * 手指的拖动交给页面里的控件。
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}

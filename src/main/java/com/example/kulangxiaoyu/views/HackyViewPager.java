/*
 * Wraps LazyViewPager's touch interception so that an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException thrown there is logged instead of propagating.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that swallows pointer-index errors thrown while intercepting
 * touch events, treating them as "not intercepted".
 */
public class HackyViewPager extends LazyViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HackyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}
		// Reached only after a caught exception; false leaves the event to the child views.
		return false;
	}

}

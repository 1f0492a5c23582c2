/*
 * LinearLayout that intercepts every touch event. Its children never receive touches, and the
 * container's own touch handling gets the whole gesture.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 装三个曲线图的容器：拦截所有触摸，让容器自己的OnTouchListener收到整个手势，
 * 再由它转给三个图，三个图的高亮一起移动。
 */
public class MyLinearLayout extends LinearLayout {

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true already for ACTION_DOWN means no child ever becomes the touch target.
		return true;
	}
}

/*
 * ScrollView that calls AlphaListener.resetAlpha when the scroll position changes and when a touch
 * ends with ACTION_UP or ACTION_CANCEL. With no listener set, it behaves as a plain ScrollView.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.AlphaListener;

/**
 * 推荐页的滚动容器：滚动或松手时通知 AlphaListener 恢复被按暗的图片。
 */
public class MyScrollView extends ScrollView {

	private AlphaListener alphaListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAlphaListener(AlphaListener alphaListener) {
		this.alphaListener = alphaListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (alphaListener != null) {
			alphaListener.resetAlpha();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getActionMasked();
		// Checked before super, so the reset also happens when a touch ends without any scrolling;
		// the event still reaches super unchanged.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& alphaListener != null) {
			alphaListener.resetAlpha();
		}
		return super.onTouchEvent(ev);
	}
}

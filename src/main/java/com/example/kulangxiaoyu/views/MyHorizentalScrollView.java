/*
 * Horizontal scroll view that reports scrollX to its listener once scrolling has been still for
 * SETTLE_DELAY ms. Every scroll change reposts one shared Runnable on the main looper, so only the
 * end of a burst is reported. finishScroll and release cancel a report that is still pending.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.BleDataListener;

/**
 * 柱状图下面的横向滚动条：每次滚动（拖动、惯性或按钮）停下后，把停下的位置（scrollX）报给监听器，
 * 监听器据此选中一根柱子并把它滚到中间。
 */
public class MyHorizentalScrollView extends HorizontalScrollView {

	/** 位置在这段时间内不再变化即视为停下 */
	private static final int SETTLE_DELAY = 100;

	private BleDataListener scrollListener;
	/**
	 * Bound to the main looper, so the report always runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable reportStopped = new Runnable() {
		@Override
		public void run() {
			if (scrollListener != null) {
				// Reads scrollX when the report runs, not at the last change.
				scrollListener.onScrolled(getScrollX());
			}
		}
	};

	public MyHorizentalScrollView(Context context) {
		super(context);
	}

	public MyHorizentalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizentalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnScrollListener(BleDataListener listener) {
		this.scrollListener = listener;
	}

	/** 监听器处理完一次停下的位置后调用：丢掉还没报出的停下 */
	public void finishScroll() {
		handler.removeCallbacks(reportStopped);
	}

	/** 页面退出时调用，不再回报 */
	public void release() {
		handler.removeCallbacks(reportStopped);
		scrollListener = null;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// 每次位置变化都重新计时，停下SETTLE_DELAY毫秒后才回报
		handler.removeCallbacks(reportStopped);
		// Removing before posting keeps at most one report pending: a fling that changes every
		// frame reports once, 100 ms after its last frame.
		handler.postDelayed(reportStopped, SETTLE_DELAY);
	}
}

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/**
 * Stand-in for MPAndroidChart's CombinedChart (the library is not served by any registry): draws
 * every set of its CombinedData by its kind, bars and lines over the same x values.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {
	private boolean mHighlightPerDragEnabled = true;

	public CombinedChart(Context context) {
		super(context);
	}

	public CombinedChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Kept only: the stand-in highlights on a tap, not while dragging. */
	public void setHighlightPerDragEnabled(boolean enabled) {
		mHighlightPerDragEnabled = enabled;
	}
}

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Highlight;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served by any registry): draws the
 * lines of its LineData, and, as in the app's own fork of the library, tells which line is
 * nearest to a touch point.
 */
public class LineChart extends BarLineChartBase<LineData> {

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The index of the data set whose entry at the touched x index lies nearest to the point, or
	 * -1 when there is no data or the point is beside it. Sets with highlighting turned off
	 * count too.
	 */
	public int getDataSetIndexByTouchPoint(float x, float y) {
		Highlight h = findNearest(x, y, false);
		return h != null ? h.getDataSetIndex() : -1;
	}
}

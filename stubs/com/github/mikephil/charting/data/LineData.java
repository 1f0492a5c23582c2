package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (the library is not served by any registry): the x
 * values and the lines of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}
}

package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for MPAndroidChart's CombinedData (the library is not served by any registry): the x
 * values of a combined chart and the sets of the line data given to it, drawn together.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
	private LineData mLineData;

	public CombinedData(String[] xVals) {
		super(xVals != null ? new ArrayList<String>(Arrays.asList(xVals)) : null, null);
	}

	/** Replaces the line sets of an earlier call. */
	public void setData(LineData data) {
		if (mLineData != null) {
			mDataSets.removeAll(mLineData.getDataSets());
		}
		mLineData = data;
		if (data != null) {
			mDataSets.addAll(data.getDataSets());
		}
	}
}

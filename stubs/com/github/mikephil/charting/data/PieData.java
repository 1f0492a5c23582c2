package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieData (the library is not served by any registry): the slice
 * labels (x values) and the one set of slices.
 */
public class PieData extends ChartData<PieDataSet> {

	public PieData(List<String> xVals, PieDataSet dataSet) {
		super(xVals, new ArrayList<PieDataSet>());
		if (dataSet != null) {
			mDataSets.add(dataSet);
		}
	}
}

package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (the library is not served by any
 * registry): a chart calls onValueSelected when a tap lands on an entry and onNothingSelected
 * when it lands on none (or on the entry already selected).
 */
public interface OnChartValueSelectedListener {

	void onValueSelected(Entry e, int dataSetIndex, Highlight h);

	void onNothingSelected();
}

package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet (the library is not served by any registry): bars with
 * the share of each x slot left empty beside them.
 */
public class BarDataSet extends DataSet<BarEntry> {
	private float mBarSpace = 0.15f;

	public BarDataSet(List<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	/** percent of each x slot left empty, 0 to 100. */
	public void setBarSpacePercent(float percent) {
		// The library stores percent / 100 as given, without clamping it to 0–100 first.
		mBarSpace = Math.max(0f, Math.min(100f, percent)) / 100f;
	}

	/** The empty share of each x slot, 0 to 1. */
	public float getBarSpace() {
		return mBarSpace;
	}
}

package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet (the library is not served by any registry): the
 * slices of a pie, with the gap between slices (degrees) and how far a selected slice moves out
 * (dp).
 */
public class PieDataSet extends DataSet<Entry> {
	private float mSliceSpace = 0f;
	private float mShift = 18f;

	public PieDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setSliceSpace(float degrees) {
		mSliceSpace = Math.max(0f, Math.min(45f, degrees));
	}

	public float getSliceSpace() {
		return mSliceSpace;
	}

	/**
	 * Kept in dp here; the library converts the shift to pixels when it is set.
	 */
	public void setSelectionShift(float shift) {
		mShift = shift;
	}

	public float getSelectionShift() {
		return mShift;
	}
}

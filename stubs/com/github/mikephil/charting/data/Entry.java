package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (the library is not served by any registry): one value at
 * one x index. Plain fields, so Gson writes a trail as [[{"mVal":1.5,"mXIndex":0},...],...] and
 * reads it back through the no-argument constructor.
 */
public class Entry {
	private float mVal;
	private int mXIndex;

	/** For Gson. */
	private Entry() {
	}

	public Entry(float val, int xIndex) {
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal() {
		return mVal;
	}

	public int getXIndex() {
		return mXIndex;
	}
}

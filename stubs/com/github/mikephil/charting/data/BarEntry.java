package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry (the library is not served by any registry): the entry
 * of one bar.
 */
public class BarEntry extends Entry {

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}

package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (the library is not served by any registry): turns
 * a value into the text a chart draws for it (point values and y-axis labels).
 */
public interface ValueFormatter {

	String getFormattedValue(float value);
}

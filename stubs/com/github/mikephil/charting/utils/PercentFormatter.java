package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PercentFormatter (the library is not served by any registry):
 * one decimal and a percent sign, e.g. 12.34f gives "12.3 %".
 */
public class PercentFormatter implements ValueFormatter {
	private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

	@Override
	public String getFormattedValue(float value) {
		return mFormat.format(value) + " %";
	}
}

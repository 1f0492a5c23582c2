package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's YAxis (the library is not served by any registry): the settings of
 * one value axis and the range worked out from them and the data (calculate), with the label
 * values and their texts. The x offset is in dp, the top space in percent of the range.
 */
public class YAxis extends AxisBase {

	public enum AxisDependency {
		LEFT, RIGHT
	}

	private boolean mEnabled = true;
	private boolean mStartAtZero = true;
	private float mCustomAxisMax = Float.NaN;
	private float mCustomAxisMin = Float.NaN;
	private int mLabelCount = 6;
	private float mXOffset = 5f;
	private ValueFormatter mValueFormatter;
	private boolean mShowOnlyMinMax = false;
	private float mSpaceTop = 10f;
	private float mSpaceBottom = 10f;

	private float mAxisMinimum = 0f;
	private float mAxisMaximum = 1f;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setStartAtZero(boolean startAtZero) {
		mStartAtZero = startAtZero;
	}

	public void setAxisMaxValue(float max) {
		mCustomAxisMax = max;
	}

	public void setAxisMinValue(float min) {
		mCustomAxisMin = min;
	}

	public void resetAxisMinValue() {
		mCustomAxisMin = Float.NaN;
	}

	/**
	 * Keeps any count here; the library clamps the label count to between 2 and 25.
	 */
	public void setLabelCount(int count) {
		mLabelCount = count;
	}

	public void setXOffset(float offset) {
		mXOffset = offset;
	}

	public float getXOffset() {
		return mXOffset;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		mValueFormatter = formatter;
	}

	public void setShowOnlyMinMax(boolean enabled) {
		mShowOnlyMinMax = enabled;
	}

	public void setSpaceTop(float percent) {
		mSpaceTop = percent;
	}

	/**
	 * Works out the axis range from the data's smallest and largest value: a set maximum or
	 * minimum is kept as it is, startAtZero pulls the range to include 0, and the free ends get
	 * the top and bottom space.
	 */
	public void calculate(float dataMin, float dataMax) {
		boolean customMin = !Float.isNaN(mCustomAxisMin);
		boolean customMax = !Float.isNaN(mCustomAxisMax);
		float min = customMin ? mCustomAxisMin : dataMin;
		float max = customMax ? mCustomAxisMax : dataMax;
		if (mStartAtZero && !customMin) {
			min = Math.min(min, 0f);
			if (!customMax) {
				max = Math.max(max, 0f);
			}
		}
		float range = Math.abs(max - min);
		if (range == 0f) {
			if (!customMax) {
				max += 1f;
			}
			if (!customMin && !(mStartAtZero && min == 0f)) {
				min -= 1f;
			}
			range = Math.abs(max - min);
		}
		if (range == 0f) {
			max = min + 1f;
			range = 1f;
		}
		mAxisMaximum = customMax ? max : max + range * mSpaceTop / 100f;
		mAxisMinimum = customMin || (mStartAtZero && min == 0f) ? min : min - range * mSpaceBottom / 100f;
	}

	public float getAxisMinimum() {
		return mAxisMinimum;
	}

	public float getAxisMaximum() {
		return mAxisMaximum;
	}

	/**
	 * The values labels and horizontal grid lines go at, from the bottom up: the two ends with
	 * setShowOnlyMinMax, else the multiples of a round step (1, 2 or 5 times a power of ten) that
	 * gives at most the label count.
	 */
	public float[] getLabelValues() {
		if (mShowOnlyMinMax || mLabelCount < 2) {
			return new float[] { mAxisMinimum, mAxisMaximum };
		}
		double step = getLabelStep();
		double first = Math.ceil(mAxisMinimum / step) * step;
		int count = (int) Math.floor((mAxisMaximum - first) / step + 1e-6) + 1;
		float[] values = new float[Math.max(count, 0)];
		for (int i = 0; i < values.length; i++) {
			values[i] = (float) (first + step * i) + 0f; // no "-0"
		}
		return values;
	}

	private double getLabelStep() {
		double raw = (mAxisMaximum - mAxisMinimum) / (mLabelCount - 1);
		if (raw <= 0) {
			return 1;
		}
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double norm = raw / magnitude;
		return (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
	}

	public String getFormattedLabel(float value) {
		if (mValueFormatter != null) {
			return mValueFormatter.getFormattedValue(value);
		}
		double step = mShowOnlyMinMax || mLabelCount < 2 ? Math.abs(mAxisMaximum - mAxisMinimum) : getLabelStep();
		int digits = step >= 1 || step == 0 ? 0 : (int) Math.ceil(-Math.log10(step) - 1e-6);
		StringBuilder pattern = new StringBuilder("###,###,##0");
		for (int i = 0; i < digits; i++) {
			pattern.append(i == 0 ? ".0" : "0");
		}
		return new DecimalFormat(pattern.toString()).format(value);
	}
}

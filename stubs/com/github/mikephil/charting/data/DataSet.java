package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet (the library is not served by any registry): a labelled
 * list of entries with its colours, the axis it is drawn against, whether its values are written
 * and whether it can be highlighted. The value text style is set for all sets at once through
 * ChartData.
 */
public abstract class DataSet<T extends Entry> {
	private final List<T> mYVals;
	private final String mLabel;
	private List<Integer> mColors = new ArrayList<Integer>();
	private AxisDependency mAxisDependency = AxisDependency.LEFT;
	private boolean mDrawValues = true;
	private boolean mHighlightEnabled = true;
	private int mHighLightColor = Color.rgb(255, 187, 115);
	ValueFormatter mValueFormatter;
	int mValueTextColor = Color.BLACK;
	float mValueTextSize = 10f;

	public DataSet(List<T> yVals, String label) {
		mYVals = yVals != null ? yVals : new ArrayList<T>();
		mLabel = label;
		mColors.add(Color.rgb(140, 234, 255));
	}

	public List<T> getYVals() {
		return mYVals;
	}

	public int getEntryCount() {
		return mYVals.size();
	}

	public String getLabel() {
		return mLabel;
	}

	public float getYMin() {
		float min = Float.MAX_VALUE;
		for (T e : mYVals) {
			min = Math.min(min, e.getVal());
		}
		return mYVals.isEmpty() ? 0f : min;
	}

	public float getYMax() {
		float max = -Float.MAX_VALUE;
		for (T e : mYVals) {
			max = Math.max(max, e.getVal());
		}
		return mYVals.isEmpty() ? 0f : max;
	}

	/** The entry at the x index, or the one nearest to it; null for an empty set. */
	public T getEntryForXIndex(int xIndex) {
		T nearest = null;
		for (T e : mYVals) {
			if (e.getXIndex() == xIndex) {
				return e;
			}
			if (nearest == null || Math.abs(e.getXIndex() - xIndex) < Math.abs(nearest.getXIndex() - xIndex)) {
				nearest = e;
			}
		}
		return nearest;
	}

	public void setColor(int color) {
		mColors = new ArrayList<Integer>();
		mColors.add(color);
	}

	public void setColors(List<Integer> colors) {
		// A null or empty list keeps the old colours here; the library stores the list as given.
		mColors = colors != null && !colors.isEmpty() ? colors : mColors;
	}

	/** The colour of the entry at the index; the colours repeat when there are fewer. */
	public int getColor(int index) {
		// The library takes index % size without Math.abs, so a negative index throws there
		// instead of picking a colour.
		return mColors.get(Math.abs(index) % mColors.size());
	}

	public void setAxisDependency(AxisDependency dependency) {
		mAxisDependency = dependency;
	}

	public AxisDependency getAxisDependency() {
		return mAxisDependency;
	}

	public void setDrawValues(boolean enabled) {
		mDrawValues = enabled;
	}

	public boolean isDrawValuesEnabled() {
		return mDrawValues;
	}

	public void setHighlightEnabled(boolean enabled) {
		mHighlightEnabled = enabled;
	}

	public boolean isHighlightEnabled() {
		return mHighlightEnabled;
	}

	public void setHighLightColor(int color) {
		mHighLightColor = color;
	}

	public int getHighLightColor() {
		return mHighLightColor;
	}

	public ValueFormatter getValueFormatter() {
		return mValueFormatter;
	}

	public int getValueTextColor() {
		return mValueTextColor;
	}

	public float getValueTextSize() {
		return mValueTextSize;
	}
}

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's ChartData (the library is not served by any registry): the x
 * values (labels) and the data sets of one chart. The value text setters apply to every set it
 * holds.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
	protected final List<String> mXVals;
	protected final List<T> mDataSets;

	/**
	 * Unlike the library, this stub never checks the sets against the x values. The library throws
	 * IllegalArgumentException when a set has more entries than there are x values.
	 */
	public ChartData(List<String> xVals, List<T> dataSets) {
		mXVals = xVals != null ? xVals : new ArrayList<String>();
		mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<T> getDataSets() {
		return mDataSets;
	}

	public int getDataSetCount() {
		return mDataSets.size();
	}

	/** null when there is no set at the index. */
	public T getDataSetByIndex(int index) {
		return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
	}

	/** The number of entries of all sets. */
	public int getYValCount() {
		int count = 0;
		for (T set : mDataSets) {
			count += set.getEntryCount();
		}
		return count;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		for (T set : mDataSets) {
			set.mValueFormatter = formatter;
		}
	}

	public void setValueTextColor(int color) {
		for (T set : mDataSets) {
			set.mValueTextColor = color;
		}
	}

	/** In dp. */
	public void setValueTextSize(float size) {
		for (T set : mDataSets) {
			set.mValueTextSize = size;
		}
	}
}

package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's AxisBase (the library is not served by any registry): what the x
 * and y axes share, i.e. whether and how the grid lines, the axis line and the labels are drawn.
 * Widths and text sizes are in dp.
 */
public abstract class AxisBase {
	private boolean mDrawGridLines = true;
	private boolean mDrawAxisLine = true;
	private boolean mDrawLabels = true;
	private int mGridColor = Color.GRAY;
	private float mGridLineWidth = 1f;
	private int mAxisLineColor = Color.GRAY;
	private float mAxisLineWidth = 1f;
	private int mTextColor = Color.BLACK;
	private float mTextSize = 10f;

	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return mDrawGridLines;
	}

	public void setDrawAxisLine(boolean enabled) {
		mDrawAxisLine = enabled;
	}

	public boolean isDrawAxisLineEnabled() {
		return mDrawAxisLine;
	}

	public void setDrawLabels(boolean enabled) {
		mDrawLabels = enabled;
	}

	public boolean isDrawLabelsEnabled() {
		return mDrawLabels;
	}

	public void setGridColor(int color) {
		mGridColor = color;
	}

	public int getGridColor() {
		return mGridColor;
	}

	public void setGridLineWidth(float width) {
		mGridLineWidth = width;
	}

	public float getGridLineWidth() {
		return mGridLineWidth;
	}

	public void setAxisLineColor(int color) {
		mAxisLineColor = color;
	}

	public int getAxisLineColor() {
		return mAxisLineColor;
	}

	public void setAxisLineWidth(float width) {
		mAxisLineWidth = width;
	}

	public float getAxisLineWidth() {
		return mAxisLineWidth;
	}

	public void setTextColor(int color) {
		mTextColor = color;
	}

	public int getTextColor() {
		return mTextColor;
	}

	/**
	 * The library clamps a text size to between 6 and 24 and keeps sizes and line widths in
	 * pixels. This stub stores the dp values as given, and the chart converts them when drawing.
	 */
	public void setTextSize(float size) {
		mTextSize = size;
	}

	public float getTextSize() {
		return mTextSize;
	}
}

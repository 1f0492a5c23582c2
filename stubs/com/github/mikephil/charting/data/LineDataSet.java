package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (the library is not served by any registry): how one
 * line is drawn (width, cubic smoothing, circles, fill) and, as in the app's own fork of the
 * library, the swing-start and hitting-point entries that setSwingPoint marks on it. Widths and
 * sizes are in dp.
 */
public class LineDataSet extends DataSet<Entry> {
	private boolean mDrawCircles = true;
	private boolean mDrawCubic = false;
	private float mCubicIntensity = 0.2f;
	private float mLineWidth = 1f;
	private float mCircleSize = 4f;
	private int mCircleColor = Color.rgb(140, 234, 255);
	private boolean mDrawCircleHole = true;
	private boolean mDrawFilled = false;
	private int mFillColor = Color.rgb(140, 234, 255);
	private int mFillAlpha = 85;
	private int mSwingIndex = -1;
	private int mHitIndex = -1;
	private int mSwingPage = 0;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setDrawCircles(boolean enabled) {
		mDrawCircles = enabled;
	}

	public boolean isDrawCirclesEnabled() {
		return mDrawCircles;
	}

	public void setDrawCubic(boolean enabled) {
		mDrawCubic = enabled;
	}

	public boolean isDrawCubicEnabled() {
		return mDrawCubic;
	}

	/** Between 0.05 and 1, as the library clamps it. */
	public void setCubicIntensity(float intensity) {
		mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
	}

	public float getCubicIntensity() {
		return mCubicIntensity;
	}

	/**
	 * Stored as given; the library clamps the width to 0.2–10 dp and converts it to pixels.
	 */
	public void setLineWidth(float width) {
		mLineWidth = width;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setCircleSize(float size) {
		mCircleSize = size;
	}

	public float getCircleSize() {
		return mCircleSize;
	}

	public void setCircleColor(int color) {
		mCircleColor = color;
	}

	public int getCircleColor() {
		return mCircleColor;
	}

	public void setDrawCircleHole(boolean enabled) {
		mDrawCircleHole = enabled;
	}

	public boolean isDrawCircleHoleEnabled() {
		return mDrawCircleHole;
	}

	public void setDrawFilled(boolean filled) {
		mDrawFilled = filled;
	}

	public boolean isDrawFilledEnabled() {
		return mDrawFilled;
	}

	public void setFillColor(int color) {
		mFillColor = color;
	}

	public int getFillColor() {
		return mFillColor;
	}

	public void setFillAlpha(int alpha) {
		mFillAlpha = alpha;
	}

	public int getFillAlpha() {
		return mFillAlpha;
	}

	/**
	 * Marks the x index where the swing starts and the one of the hitting point; the chart draws a
	 * dot at each. page is the pager page the line belongs to.
	 */
	public void setSwingPoint(int swingIndex, int hitIndex, int page) {
		mSwingIndex = swingIndex;
		mHitIndex = hitIndex;
		mSwingPage = page;
	}

	public int getSwingIndex() {
		return mSwingIndex;
	}

	public int getHitIndex() {
		return mHitIndex;
	}
}

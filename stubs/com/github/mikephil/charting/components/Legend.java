package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's Legend (the library is not served by any registry): the settings
 * of the row of colour keys a chart draws below its data (one per data set, or one per slice of
 * a pie). Sizes are in dp.
 */
public class Legend {

	public enum LegendForm {
		SQUARE, LINE
	}

	/**
	 * The library's enums also hold other positions and a CIRCLE form, and its legend defaults to
	 * BELOW_CHART_LEFT, whereas this stub keeps null.
	 */
	public enum LegendPosition {
		BELOW_CHART_RIGHT
	}

	private boolean mEnabled = true;
	/** null: below the chart, from the left. */
	private LegendPosition mPosition;
	private LegendForm mForm = LegendForm.SQUARE;
	private float mFormSize = 8f;
	private int mTextColor = Color.BLACK;
	private float mTextSize = 10f;
	private float mXEntrySpace = 6f;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setPosition(LegendPosition position) {
		mPosition = position;
	}

	public LegendPosition getPosition() {
		return mPosition;
	}

	public void setForm(LegendForm form) {
		mForm = form;
	}

	public LegendForm getForm() {
		return mForm;
	}

	public void setFormSize(float size) {
		mFormSize = size;
	}

	public float getFormSize() {
		return mFormSize;
	}

	public void setTextColor(int color) {
		mTextColor = color;
	}

	public int getTextColor() {
		return mTextColor;
	}

	public void setTextSize(float size) {
		mTextSize = size;
	}

	public float getTextSize() {
		return mTextSize;
	}

	public void setXEntrySpace(float space) {
		mXEntrySpace = space;
	}

	public float getXEntrySpace() {
		return mXEntrySpace;
	}
}

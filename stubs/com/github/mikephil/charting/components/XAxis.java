package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (the library is not served by any registry): the side the
 * x labels go on and how many labels are skipped between two drawn ones.
 */
public class XAxis extends AxisBase {

	/**
	 * The library's enum also has TOP and other sides, and its XAxis starts at TOP rather than
	 * null.
	 */
	public enum XAxisPosition {
		BOTTOM
	}

	/** null: labels above the data, the library's default side. */
	private XAxisPosition mPosition;
	/** -1: worked out from the label widths so that labels do not overlap. */
	private int mLabelsToSkip = -1;
	/** Room between two labels, in characters, when the skip is worked out. */
	private int mSpaceBetweenLabels = 4;

	public void setPosition(XAxisPosition position) {
		mPosition = position;
	}

	public XAxisPosition getPosition() {
		return mPosition;
	}

	public void setLabelsToSkip(int count) {
		mLabelsToSkip = Math.max(count, 0);
	}

	public int getLabelsToSkip() {
		return mLabelsToSkip;
	}

	public void setSpaceBetweenLabels(int characters) {
		mSpaceBetweenLabels = characters;
	}

	public int getSpaceBetweenLabels() {
		return mSpaceBetweenLabels;
	}
}

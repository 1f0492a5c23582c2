package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

/**
 * Stand-in for MPAndroidChart's MarkerView (the library is not served by any registry): a layout
 * the chart draws at a highlighted entry. A subclass fills it for the entry in refreshContent and
 * gives its offset from the entry's point in getXOffset/getYOffset.
 */
public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public abstract void refreshContent(Entry e, Highlight highlight);

	public abstract int getXOffset();

	public abstract int getYOffset();

	/** Lays the marker out at its own size and draws it with its offset from the point (posx, posy). */
	public void draw(Canvas canvas, float posx, float posy) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(unspecified, unspecified);
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		int saved = canvas.save();
		canvas.translate(posx + getXOffset(), posy + getYOffset());
		draw(canvas);
		canvas.restoreToCount(saved);
	}
}

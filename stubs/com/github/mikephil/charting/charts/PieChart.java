package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (the library is not served by any registry): draws one
 * slice per entry of its PieDataSet, clockwise from the rotation angle, with the slice gap, the
 * hole and the translucent ring round it; each slice carries its value (in percent of the total
 * with setUsePercentValues) and its x value. A highlighted slice moves out by the selection
 * shift; a tap highlights the slice under it. The pie does not turn by touch.
 */
public class PieChart extends Chart<PieData> {
	private boolean mUsePercentValues = false;
	private boolean mDrawHole = true;
	private boolean mHoleColorTransparent = false;
	private float mHoleRadius = 50f;
	private float mTransparentCircleRadius = 55f;
	private boolean mDrawCenterText = true;
	private float mRotationAngle = 270f;
	private boolean mRotationEnabled = true;

	private final RectF mCircleBox = new RectF();
	private float mRadius;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setUsePercentValues(boolean enabled) {
		mUsePercentValues = enabled;
		invalidate();
	}

	public void setDrawHoleEnabled(boolean enabled) {
		mDrawHole = enabled;
		invalidate();
	}

	public void setHoleColorTransparent(boolean enabled) {
		mHoleColorTransparent = enabled;
		invalidate();
	}

	/** In percent of the pie's radius. */
	public void setHoleRadius(float percent) {
		mHoleRadius = percent;
		invalidate();
	}

	/** In percent of the pie's radius. */
	public void setTransparentCircleRadius(float percent) {
		mTransparentCircleRadius = percent;
		invalidate();
	}

	/** Kept only: nothing sets a centre text. */
	public void setDrawCenterText(boolean enabled) {
		mDrawCenterText = enabled;
	}

	/** Where the first slice starts, in degrees clockwise from three o'clock. */
	public void setRotationAngle(float angle) {
		mRotationAngle = angle;
		invalidate();
	}

	/** Kept only: the stand-in pie does not turn by touch. */
	public void setRotationEnabled(boolean enabled) {
		mRotationEnabled = enabled;
	}

	private PieDataSet getSet() {
		return mData.getDataSetByIndex(0);
	}

	private float getTotal() {
		float total = 0f;
		for (Entry e : getSet().getYVals()) {
			total += Math.abs(e.getVal());
		}
		return total;
	}

	@Override
	protected void prepare() {
		float shift = dp(getSet().getSelectionShift());
		float width = getWidth();
		float height = getHeight() - getLegendHeight();
		mRadius = Math.max(1f, Math.min(width, height) / 2f - shift - dp(5f));
		float cx = width / 2f;
		float cy = height / 2f;
		mCircleBox.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
		mContentRect.set(0f, 0f, width, height);
	}

	@Override
	protected void drawData(Canvas canvas) {
		PieDataSet set = getSet();
		List<Entry> entries = set.getYVals();
		float total = getTotal();
		if (total == 0f) {
			return;
		}
		float holeRadius = mDrawHole ? mRadius * mHoleRadius / 100f : 0f;
		float space = entries.size() > 1 ? set.getSliceSpace() : 0f;
		float angle = mRotationAngle;
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			float sweep = Math.abs(e.getVal()) / total * 360f;
			if (sweep > space) {
				float shift = isHighlighted(new Highlight(e.getXIndex(), 0)) ? dp(set.getSelectionShift()) : 0f;
				double mid = Math.toRadians(angle + sweep / 2f);
				float dx = (float) Math.cos(mid) * shift;
				float dy = (float) Math.sin(mid) * shift;
				RectF outer = new RectF(mCircleBox.left + dx, mCircleBox.top + dy, mCircleBox.right + dx, mCircleBox.bottom + dy);
				mPaint.setColor(set.getColor(i));
				canvas.drawPath(slicePath(outer, holeRadius, angle + space / 2f, sweep - space), mPaint);
			}
			angle += sweep;
		}
		if (mDrawHole) {
			float cx = mCircleBox.centerX();
			float cy = mCircleBox.centerY();
			float ring = mRadius * mTransparentCircleRadius / 100f;
			if (ring > holeRadius) {
				mPaint.setColor(Color.WHITE);
				mPaint.setAlpha(100);
				RectF ringBox = new RectF(cx - ring, cy - ring, cx + ring, cy + ring);
				canvas.drawPath(slicePath(ringBox, holeRadius, 0f, 359.99f), mPaint);
			}
			if (!mHoleColorTransparent) {
				mPaint.setColor(Color.WHITE);
				canvas.drawCircle(cx, cy, holeRadius, mPaint);
			}
		}
		drawValues(canvas, set, total, holeRadius);
	}

	/** A slice of the circle in box, without the hole's part when holeRadius is above 0. */
	private Path slicePath(RectF box, float holeRadius, float start, float sweep) {
		Path path = new Path();
		float cx = box.centerX();
		float cy = box.centerY();
		if (holeRadius > 0f) {
			RectF inner = new RectF(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);
			path.arcTo(box, start, sweep);
			path.arcTo(inner, start + sweep, -sweep);
		} else {
			path.moveTo(cx, cy);
			path.arcTo(box, start, sweep);
		}
		path.close();
		return path;
	}

	private void drawValues(Canvas canvas, PieDataSet set, float total, float holeRadius) {
		List<Entry> entries = set.getYVals();
		List<String> labels = mData.getXVals();
		float r = holeRadius > 0f ? (mRadius + holeRadius) / 2f : mRadius * 0.6f;
		float angle = mRotationAngle;
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(dp(set.getValueTextSize()));
		mTextPaint.setColor(set.getValueTextColor());
		float lineHeight = textHeight(mTextPaint);
		for (Entry e : entries) {
			float sweep = Math.abs(e.getVal()) / total * 360f;
			double mid = Math.toRadians(angle + sweep / 2f);
			float x = mCircleBox.centerX() + (float) Math.cos(mid) * r;
			float y = mCircleBox.centerY() + (float) Math.sin(mid) * r;
			angle += sweep;
			if (sweep == 0f) {
				continue;
			}
			if (set.isDrawValuesEnabled()) {
				float value = mUsePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
				canvas.drawText(formatValue(set, value), x, y, mTextPaint);
			}
			if (e.getXIndex() >= 0 && e.getXIndex() < labels.size() && labels.get(e.getXIndex()) != null) {
				canvas.drawText(labels.get(e.getXIndex()), x, y + lineHeight, mTextPaint);
			}
		}
	}

	@Override
	public Highlight getHighlightByTouchPoint(float x, float y) {
		if (!hasData() || getWidth() == 0) {
			return null;
		}
		prepare();
		float dx = x - mCircleBox.centerX();
		float dy = y - mCircleBox.centerY();
		float total = getTotal();
		if (total == 0f || Math.sqrt(dx * dx + dy * dy) > mRadius) {
			return null;
		}
		float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
		float relative = ((touchAngle - mRotationAngle) % 360f + 720f) % 360f;
		float angle = 0f;
		for (Entry e : getSet().getYVals()) {
			angle += Math.abs(e.getVal()) / total * 360f;
			if (relative < angle) {
				return new Highlight(e.getXIndex(), 0);
			}
		}
		return null;
	}

	@Override
	protected float[] getMarkerPosition(Entry e, Highlight highlight) {
		float total = getTotal();
		if (total == 0f) {
			return null;
		}
		float angle = mRotationAngle;
		for (Entry each : getSet().getYVals()) {
			float sweep = Math.abs(each.getVal()) / total * 360f;
			if (each == e) {
				double mid = Math.toRadians(angle + sweep / 2f);
				float r = mDrawHole ? (mRadius + mRadius * mHoleRadius / 100f) / 2f : mRadius * 0.6f;
				return new float[] { mCircleBox.centerX() + (float) Math.cos(mid) * r,
						mCircleBox.centerY() + (float) Math.sin(mid) * r };
			}
			angle += sweep;
		}
		return null;
	}

	/** One key per slice: its x value and colour. */
	@Override
	protected void collectLegend(List<String> labels, List<Integer> colors) {
		PieDataSet set = getSet();
		List<String> xVals = mData.getXVals();
		List<Entry> entries = set.getYVals();
		for (int i = 0; i < entries.size(); i++) {
			int xIndex = entries.get(i).getXIndex();
			if (xIndex >= 0 && xIndex < xVals.size() && xVals.get(xIndex) != null) {
				labels.add(xVals.get(xIndex));
				colors.add(set.getColor(i));
			}
		}
	}
}

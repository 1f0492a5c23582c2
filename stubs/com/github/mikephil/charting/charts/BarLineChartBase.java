package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase (the library is not served by any registry): a
 * chart with an x axis and a left and a right y axis. It draws the grid background, the grid
 * and axis lines, each data set by its kind (bars for a BarDataSet, a straight or cubic line with
 * its fill and circles for a LineDataSet), the values, the highlights and the axis labels. There
 * is no zoom or drag: the whole data is always shown. A touch finds the x index under the finger
 * and, of the sets' entries there, the one nearest in y.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
	protected final XAxis mXAxis = new XAxis();
	protected final YAxis mAxisLeft = new YAxis();
	protected final YAxis mAxisRight = new YAxis();
	protected boolean mDrawGridBackground = true;
	protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
	protected boolean mDrawBorders = false;
	protected boolean mDragEnabled = true;
	protected boolean mScaleEnabled = true;
	protected boolean mPinchZoomEnabled = false;
	protected int mMaxVisibleCount = 100;

	/** The x range shown, in x index units; bars get half a slot on either side. */
	private float mXMin;
	private float mXMax;
	private int mXCount;

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
		invalidate();
	}

	public void setGridBackgroundColor(int color) {
		mGridBackgroundColor = color;
		invalidate();
	}

	public void setDrawBorders(boolean enabled) {
		mDrawBorders = enabled;
		invalidate();
	}

	/**
	 * The drag, scale and pinch flags are only stored; unlike the library, nothing here moves or
	 * zooms on touch.
	 */
	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		mScaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		mPinchZoomEnabled = enabled;
	}

	/** Values are written only while the chart holds fewer entries than this. */
	public void setMaxVisibleValueCount(int count) {
		mMaxVisibleCount = count;
		invalidate();
	}

	@Override
	public Highlight getHighlightByTouchPoint(float x, float y) {
		return findNearest(x, y, true);
	}

	/**
	 * The entry nearest to the point: first by x index, then by the distance in y of the sets'
	 * entries at that index. Only highlight-enabled sets count when onlyHighlightEnabled is set.
	 * null when there is no data or the point is beside the data.
	 */
	protected Highlight findNearest(float x, float y, boolean onlyHighlightEnabled) {
		if (!hasData() || getWidth() == 0) {
			return null;
		}
		prepare();
		float slot = mContentRect.width() / (mXMax - mXMin);
		if (x < mContentRect.left - slot / 2f || x > mContentRect.right + slot / 2f) {
			return null;
		}
		int xIndex = Math.round(mXMin + (x - mContentRect.left) / mContentRect.width() * (mXMax - mXMin));
		xIndex = Math.max(0, Math.min(mXCount - 1, xIndex));
		Highlight best = null;
		int bestDx = Integer.MAX_VALUE;
		float bestDy = Float.MAX_VALUE;
		List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
		for (int i = 0; i < sets.size(); i++) {
			DataSet<? extends Entry> set = sets.get(i);
			if (onlyHighlightEnabled && !set.isHighlightEnabled()) {
				continue;
			}
			Entry e = set.getEntryForXIndex(xIndex);
			if (e == null) {
				continue;
			}
			int dx = Math.abs(e.getXIndex() - xIndex);
			float dy = Math.abs(yToPixel(e.getVal(), set.getAxisDependency()) - y);
			if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
				best = new Highlight(e.getXIndex(), i);
				bestDx = dx;
				bestDy = dy;
			}
		}
		return best;
	}

	@Override
	protected void prepare() {
		int maxXIndex = -1;
		boolean hasBars = false;
		float leftMin = Float.MAX_VALUE, leftMax = -Float.MAX_VALUE;
		float rightMin = Float.MAX_VALUE, rightMax = -Float.MAX_VALUE;
		float allMin = Float.MAX_VALUE, allMax = -Float.MAX_VALUE;
		for (DataSet<? extends Entry> set : mData.getDataSets()) {
			hasBars |= set instanceof BarDataSet;
			if (set.getEntryCount() == 0) {
				continue;
			}
			for (Entry e : set.getYVals()) {
				maxXIndex = Math.max(maxXIndex, e.getXIndex());
			}
			float min = set.getYMin(), max = set.getYMax();
			allMin = Math.min(allMin, min);
			allMax = Math.max(allMax, max);
			if (set.getAxisDependency() == AxisDependency.RIGHT) {
				rightMin = Math.min(rightMin, min);
				rightMax = Math.max(rightMax, max);
			} else {
				leftMin = Math.min(leftMin, min);
				leftMax = Math.max(leftMax, max);
			}
		}
		if (allMin > allMax) {
			allMin = 0f;
			allMax = 0f;
		}
		// An axis without sets of its own follows the range of all sets.
		mAxisLeft.calculate(leftMin <= leftMax ? leftMin : allMin, leftMin <= leftMax ? leftMax : allMax);
		mAxisRight.calculate(rightMin <= rightMax ? rightMin : allMin, rightMin <= rightMax ? rightMax : allMax);

		mXCount = Math.max(mData.getXVals().size(), maxXIndex + 1);
		mXMin = hasBars ? -0.5f : 0f;
		mXMax = hasBars ? mXCount - 0.5f : mXCount - 1f;
		if (mXMax - mXMin < 1f) {
			mXMin -= 0.5f;
			mXMax += 0.5f;
		}

		float left = dp(10f), right = dp(10f), top = dp(10f), bottom = dp(10f);
		left += yLabelSpace(mAxisLeft);
		right += yLabelSpace(mAxisRight);
		if (mXAxis.isDrawLabelsEnabled()) {
			mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
			float h = textHeight(mTextPaint) + dp(4f);
			if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
				bottom += h;
			} else {
				top += h;
			}
		}
		bottom += getLegendHeight();
		mContentRect.set(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
	}

	private float yLabelSpace(YAxis axis) {
		if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
			return 0f;
		}
		mTextPaint.setTextSize(dp(axis.getTextSize()));
		float width = 0f;
		for (float value : axis.getLabelValues()) {
			width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(value)));
		}
		return width + dp(axis.getXOffset());
	}

	protected float xToPixel(float xIndex) {
		return mContentRect.left + (xIndex - mXMin) / (mXMax - mXMin) * mContentRect.width();
	}

	protected float yToPixel(float value, AxisDependency dependency) {
		YAxis axis = dependency == AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
		float range = axis.getAxisMaximum() - axis.getAxisMinimum();
		return mContentRect.bottom - (value - axis.getAxisMinimum()) / range * mContentRect.height();
	}

	@Override
	protected float[] getMarkerPosition(Entry e, Highlight highlight) {
		DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
		return new float[] { xToPixel(e.getXIndex()), yToPixel(e.getVal(), set.getAxisDependency()) };
	}

	@Override
	protected void drawData(Canvas canvas) {
		if (mDrawGridBackground) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mGridBackgroundColor);
			canvas.drawRect(mContentRect, mPaint);
		}
		drawGrid(canvas);
		canvas.save();
		canvas.clipRect(mContentRect.left, mContentRect.top - dp(10f), mContentRect.right, mContentRect.bottom);
		List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
		int barSets = 0;
		for (DataSet<? extends Entry> set : sets) {
			if (set instanceof BarDataSet) {
				barSets++;
			}
		}
		int barIndex = 0;
		for (DataSet<? extends Entry> set : sets) {
			if (set instanceof BarDataSet) {
				drawBars(canvas, (BarDataSet) set, barIndex++, barSets);
			} else if (set instanceof LineDataSet) {
				drawLine(canvas, (LineDataSet) set);
			}
		}
		drawHighlights(canvas);
		canvas.restore();
		if (mData.getYValCount() < mMaxVisibleCount) {
			drawValues(canvas);
		}
		if (mDrawBorders) {
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(dp(1f));
			mPaint.setColor(Color.BLACK);
			canvas.drawRect(mContentRect, mPaint);
		}
		drawAxisLabels(canvas);
	}

	private void drawGrid(Canvas canvas) {
		mPaint.setStyle(Paint.Style.STROKE);
		if (mXAxis.isDrawGridLinesEnabled()) {
			mPaint.setColor(mXAxis.getGridColor());
			mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
			int step = xLabelSkip() + 1;
			for (int i = 0; i < mXCount; i += step) {
				float x = xToPixel(i);
				canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
			}
		}
		for (YAxis axis : new YAxis[] { mAxisLeft, mAxisRight }) {
			if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
				mPaint.setColor(axis.getGridColor());
				mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
				AxisDependency dependency = axis == mAxisRight ? AxisDependency.RIGHT : AxisDependency.LEFT;
				for (float value : axis.getLabelValues()) {
					float y = yToPixel(value, dependency);
					canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
				}
			}
		}
		if (mXAxis.isDrawAxisLineEnabled()) {
			mPaint.setColor(mXAxis.getAxisLineColor());
			mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
			float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContentRect.bottom : mContentRect.top;
			canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
		}
		for (YAxis axis : new YAxis[] { mAxisLeft, mAxisRight }) {
			if (axis.isEnabled() && axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0f) {
				mPaint.setColor(axis.getAxisLineColor());
				mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
				float x = axis == mAxisRight ? mContentRect.right : mContentRect.left;
				canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
			}
		}
	}

	/** The labels skipped between two drawn x labels: the set count or enough to keep them apart. */
	private int xLabelSkip() {
		if (mXAxis.getLabelsToSkip() >= 0) {
			return mXAxis.getLabelsToSkip();
		}
		mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
		float widest = 0f;
		for (String label : mData.getXVals()) {
			widest = Math.max(widest, mTextPaint.measureText(label != null ? label : ""));
		}
		widest += mXAxis.getSpaceBetweenLabels() * mTextPaint.measureText("h");
		float slot = mContentRect.width() / (mXMax - mXMin);
		return slot <= 0f ? 0 : Math.max(0, (int) Math.ceil(widest / slot) - 1);
	}

	private void drawBars(Canvas canvas, BarDataSet set, int barIndex, int barSets) {
		float slot = mContentRect.width() / (mXMax - mXMin);
		float group = slot * (1f - set.getBarSpace());
		float width = group / barSets;
		YAxis axis = set.getAxisDependency() == AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
		float base = yToPixel(Math.max(axis.getAxisMinimum(), Math.min(axis.getAxisMaximum(), 0f)), set.getAxisDependency());
		mPaint.setStyle(Paint.Style.FILL);
		List<? extends Entry> entries = set.getYVals();
		for (int j = 0; j < entries.size(); j++) {
			Entry e = entries.get(j);
			float left = xToPixel(e.getXIndex()) - group / 2f + barIndex * width;
			float top = yToPixel(e.getVal(), set.getAxisDependency());
			mPaint.setColor(set.getColor(j));
			canvas.drawRect(left, Math.min(top, base), left + width, Math.max(top, base), mPaint);
		}
	}

	private void drawLine(Canvas canvas, LineDataSet set) {
		List<Entry> entries = set.getYVals();
		int n = entries.size();
		if (n == 0) {
			return;
		}
		float[] xs = new float[n];
		float[] ys = new float[n];
		for (int i = 0; i < n; i++) {
			xs[i] = xToPixel(entries.get(i).getXIndex());
			ys[i] = yToPixel(entries.get(i).getVal(), set.getAxisDependency());
		}
		Path path = new Path();
		path.moveTo(xs[0], ys[0]);
		for (int i = 1; i < n; i++) {
			if (set.isDrawCubicEnabled()) {
				float k = set.getCubicIntensity();
				int prev = Math.max(i - 2, 0);
				int next = Math.min(i + 1, n - 1);
				path.cubicTo(xs[i - 1] + (xs[i] - xs[prev]) * k, ys[i - 1] + (ys[i] - ys[prev]) * k,
						xs[i] - (xs[next] - xs[i - 1]) * k, ys[i] - (ys[next] - ys[i - 1]) * k, xs[i], ys[i]);
			} else {
				path.lineTo(xs[i], ys[i]);
			}
		}
		if (set.isDrawFilledEnabled()) {
			Path fill = new Path(path);
			fill.lineTo(xs[n - 1], mContentRect.bottom);
			fill.lineTo(xs[0], mContentRect.bottom);
			fill.close();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(set.getFillColor());
			mPaint.setAlpha(set.getFillAlpha());
			canvas.drawPath(fill, mPaint);
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(dp(set.getLineWidth()));
		mPaint.setColor(set.getColor(0));
		canvas.drawPath(path, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		float radius = dp(set.getCircleSize());
		if (set.isDrawCirclesEnabled() && radius > 0f) {
			for (int i = 0; i < n; i++) {
				mPaint.setColor(set.getCircleColor());
				canvas.drawCircle(xs[i], ys[i], radius, mPaint);
				if (set.isDrawCircleHoleEnabled()) {
					mPaint.setColor(Color.WHITE);
					canvas.drawCircle(xs[i], ys[i], radius / 2f, mPaint);
				}
			}
		}
		// The swing start gets a dot in the line's colour, the hitting point a white dot ringed
		// in it.
		Entry swing = set.getSwingIndex() >= 0 ? set.getEntryForXIndex(set.getSwingIndex()) : null;
		if (swing != null && swing.getXIndex() == set.getSwingIndex()) {
			mPaint.setColor(set.getColor(0));
			canvas.drawCircle(xToPixel(swing.getXIndex()), yToPixel(swing.getVal(), set.getAxisDependency()), dp(4f), mPaint);
		}
		Entry hit = set.getHitIndex() >= 0 ? set.getEntryForXIndex(set.getHitIndex()) : null;
		if (hit != null && hit.getXIndex() == set.getHitIndex()) {
			float hx = xToPixel(hit.getXIndex());
			float hy = yToPixel(hit.getVal(), set.getAxisDependency());
			mPaint.setColor(set.getColor(0));
			canvas.drawCircle(hx, hy, dp(6f), mPaint);
			mPaint.setColor(Color.WHITE);
			canvas.drawCircle(hx, hy, dp(4f), mPaint);
		}
	}

	private void drawHighlights(Canvas canvas) {
		if (mIndicesToHighlight == null) {
			return;
		}
		float slot = mContentRect.width() / (mXMax - mXMin);
		for (Highlight h : mIndicesToHighlight) {
			DataSet<? extends Entry> set = h != null ? mData.getDataSetByIndex(h.getDataSetIndex()) : null;
			Entry e = set != null && set.isHighlightEnabled() ? getEntryForHighlight(h) : null;
			if (e == null) {
				continue;
			}
			float x = xToPixel(e.getXIndex());
			float y = yToPixel(e.getVal(), set.getAxisDependency());
			if (set instanceof BarDataSet) {
				float half = slot * (1f - ((BarDataSet) set).getBarSpace()) / 2f;
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor(set.getHighLightColor());
				mPaint.setAlpha(120);
				canvas.drawRect(x - half, y, x + half, mContentRect.bottom, mPaint);
			} else {
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeWidth(dp(1f));
				mPaint.setColor(set.getHighLightColor());
				canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
				canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
			}
		}
	}

	private void drawValues(Canvas canvas) {
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		for (DataSet<? extends Entry> set : mData.getDataSets()) {
			if (!set.isDrawValuesEnabled()) {
				continue;
			}
			mTextPaint.setColor(set.getValueTextColor());
			mTextPaint.setTextSize(dp(set.getValueTextSize()));
			for (Entry e : set.getYVals()) {
				float x = xToPixel(e.getXIndex());
				float y = yToPixel(e.getVal(), set.getAxisDependency()) - dp(5f);
				canvas.drawText(formatValue(set, e.getVal()), x, y, mTextPaint);
			}
		}
	}

	private void drawAxisLabels(Canvas canvas) {
		if (mXAxis.isDrawLabelsEnabled() && mXAxis.getTextSize() > 0f) {
			mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
			mTextPaint.setColor(mXAxis.getTextColor());
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
					? mContentRect.bottom + dp(4f) + textHeight(mTextPaint) * 0.8f : mContentRect.top - dp(4f);
			List<String> labels = mData.getXVals();
			int step = xLabelSkip() + 1;
			for (int i = 0; i < labels.size() && i < mXCount; i += step) {
				String label = labels.get(i) != null ? labels.get(i) : "";
				float half = mTextPaint.measureText(label) / 2f;
				float x = Math.max(half, Math.min(getWidth() - half, xToPixel(i)));
				canvas.drawText(label, x, y, mTextPaint);
			}
		}
		for (YAxis axis : new YAxis[] { mAxisLeft, mAxisRight }) {
			if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getTextSize() <= 0f) {
				continue;
			}
			boolean right = axis == mAxisRight;
			mTextPaint.setTextSize(dp(axis.getTextSize()));
			mTextPaint.setColor(axis.getTextColor());
			mTextPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
			float x = right ? mContentRect.right + dp(axis.getXOffset()) : mContentRect.left - dp(axis.getXOffset());
			for (float value : axis.getLabelValues()) {
				float y = yToPixel(value, right ? AxisDependency.RIGHT : AxisDependency.LEFT) + textHeight(mTextPaint) / 3f;
				canvas.drawText(axis.getFormattedLabel(value), x, y, mTextPaint);
			}
		}
	}
}

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's Chart (the library is not served by any registry): a plain View
 * that keeps the chart's data, description, no-data texts, legend, highlights and marker view.
 * onDraw has the subclass draw the data, then draws the legend, the description and the marker
 * at each highlighted entry. A tap (ACTION_UP) highlights the entry nearest to it and reports it
 * to the OnChartValueSelectedListener; a tap on no entry, or on the entry already highlighted,
 * clears the highlight and reports onNothingSelected. Nothing animates: animateX/animateY
 * redraw at once.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
	protected static final String LOG_TAG = "MPAndroidChart";

	protected T mData;
	protected String mDescription = "";
	protected String mNoDataText = "No chart data available.";
	protected String mNoDataTextDescription;
	protected boolean mTouchEnabled = true;
	protected boolean mHighlightEnabled = true;
	protected boolean mLogEnabled = false;
	protected float mDragDecelerationFrictionCoef = 0.9f;
	protected final Legend mLegend = new Legend();
	protected Highlight[] mIndicesToHighlight;
	protected MarkerView mMarkerView;
	protected OnChartValueSelectedListener mSelectionListener;

	/** Where the data is drawn; worked out by prepare(). */
	protected final RectF mContentRect = new RectF();
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.0");

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Chart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Unlike the library, which logs an error and keeps its old data when given null, this stub
	 * takes null, so the highlights are cleared and the no-data text is drawn.
	 */
	public void setData(T data) {
		mData = data;
		mIndicesToHighlight = null;
		if (mLogEnabled && data != null) {
			Log.i(LOG_TAG, "Data set: " + data.getXVals().size() + " x values, " + data.getYValCount()
					+ " entries in " + data.getDataSetCount() + " data sets");
		}
		invalidate();
	}

	public T getData() {
		return mData;
	}

	public void setDescription(String description) {
		mDescription = description != null ? description : "";
		invalidate();
	}

	public void setNoDataTextDescription(String text) {
		mNoDataTextDescription = text;
		invalidate();
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setHighlightEnabled(boolean enabled) {
		mHighlightEnabled = enabled;
	}

	public void setLogEnabled(boolean enabled) {
		mLogEnabled = enabled;
	}

	/**
	 * The library clamps a coefficient below 0 to 0 and one of 1 or more to 0.999, while this stub
	 * stores any value as given.
	 */
	public void setDragDecelerationFrictionCoef(float coef) {
		mDragDecelerationFrictionCoef = coef;
	}

	public void setMarkerView(MarkerView markerView) {
		mMarkerView = markerView;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		mSelectionListener = listener;
	}

	public Legend getLegend() {
		return mLegend;
	}

	/** null clears the highlights. */
	public void highlightValues(Highlight[] highs) {
		mIndicesToHighlight = highs;
		invalidate();
	}

	public void animateX(int durationMillis) {
		invalidate();
	}

	public void animateY(int durationMillis, Easing.EasingOption easing) {
		invalidate();
	}

	/** The highlight of the entry nearest to the point, or null when it is on none. */
	public abstract Highlight getHighlightByTouchPoint(float x, float y);

	/** Works out the axes and mContentRect for the current size and data. */
	protected abstract void prepare();

	protected abstract void drawData(Canvas canvas);

	/** Where the marker of the highlighted entry is drawn, or null. */
	protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);

	/** The legend's labels and colours: one per data set. */
	protected void collectLegend(List<String> labels, List<Integer> colors) {
		for (DataSet<? extends Entry> set : mData.getDataSets()) {
			if (set.getLabel() != null && set.getLabel().length() > 0) {
				labels.add(set.getLabel());
				colors.add(set.getColor(0));
			}
		}
	}

	protected boolean hasData() {
		return mData != null && mData.getYValCount() > 0;
	}

	protected float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	protected float textHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.descent - fm.ascent;
	}

	protected String formatValue(DataSet<? extends Entry> set, float value) {
		return set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value)
				: mDefaultFormat.format(value);
	}

	/** The height the legend takes below the data, 0 when it is off or empty. */
	protected float getLegendHeight() {
		if (!mLegend.isEnabled() || !hasData()) {
			return 0f;
		}
		List<String> labels = new ArrayList<String>();
		collectLegend(labels, new ArrayList<Integer>());
		if (labels.isEmpty()) {
			return 0f;
		}
		mTextPaint.setTextSize(dp(mLegend.getTextSize()));
		return Math.max(textHeight(mTextPaint), dp(mLegend.getFormSize())) + dp(6f);
	}

	protected boolean isHighlighted(Highlight h) {
		if (mIndicesToHighlight == null || h == null) {
			return false;
		}
		for (Highlight each : mIndicesToHighlight) {
			if (each != null && each.getXIndex() == h.getXIndex() && each.getDataSetIndex() == h.getDataSetIndex()) {
				return true;
			}
		}
		return false;
	}

	/** The entry a highlight names, or null. */
	protected Entry getEntryForHighlight(Highlight h) {
		DataSet<? extends Entry> set = mData != null ? mData.getDataSetByIndex(h.getDataSetIndex()) : null;
		if (set == null) {
			return null;
		}
		Entry e = set.getEntryForXIndex(h.getXIndex());
		return e != null && e.getXIndex() == h.getXIndex() ? e : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!hasData()) {
			drawNoData(canvas);
			return;
		}
		prepare();
		drawData(canvas);
		drawLegend(canvas);
		drawDescription(canvas);
		drawMarkers(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mTouchEnabled) {
			return false;
		}
		// Any ACTION_UP counts as a tap here, including the end of a drag or fling, whereas the
		// library's touch listeners highlight only on a single tap reported by their gesture
		// detector.
		if (event.getAction() == MotionEvent.ACTION_UP && mHighlightEnabled) {
			Highlight h = hasData() ? getHighlightByTouchPoint(event.getX(), event.getY()) : null;
			Entry e = h != null ? getEntryForHighlight(h) : null;
			if (e == null || isHighlighted(h)) {
				highlightValues(null);
				if (mSelectionListener != null) {
					mSelectionListener.onNothingSelected();
				}
			} else {
				highlightValues(new Highlight[] { h });
				if (mSelectionListener != null) {
					mSelectionListener.onValueSelected(e, h.getDataSetIndex(), h);
				}
			}
		}
		return true;
	}

	private void drawNoData(Canvas canvas) {
		mTextPaint.setColor(Color.rgb(247, 189, 51));
		mTextPaint.setTextSize(dp(12f));
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		canvas.drawText(mNoDataText, x, y, mTextPaint);
		if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
			canvas.drawText(mNoDataTextDescription, x, y + textHeight(mTextPaint), mTextPaint);
		}
	}

	private void drawDescription(Canvas canvas) {
		if (mDescription.length() == 0) {
			return;
		}
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(dp(9f));
		mTextPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(mDescription, getWidth() - dp(10f), getHeight() - getLegendHeight() - dp(10f), mTextPaint);
	}

	private void drawLegend(Canvas canvas) {
		float height = getLegendHeight();
		if (height == 0f) {
			return;
		}
		List<String> labels = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		collectLegend(labels, colors);
		mTextPaint.setTextSize(dp(mLegend.getTextSize()));
		mTextPaint.setColor(mLegend.getTextColor());
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		float formSize = dp(mLegend.getFormSize());
		float gap = dp(mLegend.getXEntrySpace());
		float total = 0f;
		for (String label : labels) {
			total += formSize + dp(3f) + mTextPaint.measureText(label) + gap;
		}
		float x = mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT
				? getWidth() - dp(10f) - total + gap : dp(10f);
		float centerY = getHeight() - height / 2f;
		for (int i = 0; i < labels.size(); i++) {
			mPaint.setColor(colors.get(i));
			mPaint.setStyle(Paint.Style.FILL);
			if (mLegend.getForm() == Legend.LegendForm.LINE) {
				mPaint.setStrokeWidth(dp(3f));
				canvas.drawLine(x, centerY, x + formSize, centerY, mPaint);
			} else {
				canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
			}
			x += formSize + dp(3f);
			canvas.drawText(labels.get(i), x, centerY + textHeight(mTextPaint) / 3f, mTextPaint);
			x += mTextPaint.measureText(labels.get(i)) + gap;
		}
	}

	private void drawMarkers(Canvas canvas) {
		if (mMarkerView == null || mIndicesToHighlight == null) {
			return;
		}
		for (Highlight h : mIndicesToHighlight) {
			Entry e = h != null ? getEntryForHighlight(h) : null;
			float[] pos = e != null ? getMarkerPosition(e, h) : null;
			if (pos == null) {
				continue;
			}
			mMarkerView.refreshContent(e, h);
			mMarkerView.draw(canvas, pos[0], pos[1]);
		}
	}
}

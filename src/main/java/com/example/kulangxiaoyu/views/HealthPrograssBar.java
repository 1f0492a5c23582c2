/*
 * setDegree records only a target and a per-frame step of one twentieth of the remaining distance.
 * Each onDraw advances the shown degree by one step and invalidates again until it is within a
 * step, then snaps to the target. Stroke width, inset and text size are derived from the shorter
 * side on every draw, so the ring scales with the view and stays centred in a non-square area.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The health score ring: a grey ring with an arc from 12 o'clock growing clockwise to the set
 * degree (360 = a score of 100) and the score in the middle. The arc grows to a new degree over
 * about 20 frames.
 */
public class HealthPrograssBar extends View {

	private Paint ringPaint;
	private Paint progressPaint;
	private Paint textPaint;
	private RectF ringRect = new RectF();

	/**
	 * The sweep drawn now; the number in the middle is derived from it, so it counts up or down
	 * with the arc.
	 */
	private float currentDegree = 0;
	private float targetDegree = 0;
	/**
	 * Degrees added per frame; each new target recomputes it from where the arc is now.
	 */
	private float step = 0;

	public HealthPrograssBar(Context context) {
		super(context);
		init();
	}

	public HealthPrograssBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HealthPrograssBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.parseColor("#323332"));

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(Color.parseColor("#FF6600"));

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#FF6600"));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * @param degree the arc's sweep, 0 to 360
	 */
	public void setDegree(double degree) {
		targetDegree = (float) degree;
		// From 0 to 270 the step is 13.5 degrees, so the arc reaches 270 in 20 frames.
		step = Math.abs(targetDegree - currentDegree) / 20;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		if (size <= 0) {
			return;
		}
		// A 240 px view gets a 20 px stroke and 60 px text.
		float strokeWidth = size / 12;
		ringPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeWidth(strokeWidth);
		// Insetting by half the stroke puts the stroke's outer edge on the square's edge.
		float inset = strokeWidth / 2;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		ringRect.set(left + inset, top + inset, left + size - inset, top + size - inset);

		// Moves one step toward the target and asks for another frame; once within a step it
		// snaps, so the arc ends exactly on the target.
		if (Math.abs(currentDegree - targetDegree) > step && step > 0) {
			currentDegree += currentDegree > targetDegree ? -step : step;
			invalidate();
		} else {
			currentDegree = targetDegree;
		}

		canvas.drawArc(ringRect, 0, 360, false, ringPaint);
		canvas.drawArc(ringRect, -90, currentDegree, false, progressPaint);

		textPaint.setTextSize(size / 4);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// ascent is negative, so this lowers the baseline by half the glyph height to centre the
		// digits.
		float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
		// 360 degrees shows 100 and 270 shows 75.
		canvas.drawText(Integer.toString(Math.round(currentDegree * 100 / 360)), getWidth() / 2f,
				baseline, textPaint);
	}
}

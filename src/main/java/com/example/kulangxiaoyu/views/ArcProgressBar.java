/*
 * Draws an animated progress arc in one of two modes chosen through setPaint. In the default mode,
 * onDraw draws a glowing arc from 135 degrees with a number beneath it. In circle mode, it draws a
 * full grey track and a coloured arc from 0 degrees, in mainRect when ringInset is 20 and in
 * smallRect otherwise. Both modes move currentDegree toward targetDegree by the step setDegree
 * computes, calling invalidate from inside onDraw until the gap is no larger than one step. The
 * circle paints are created once, lazily, so setPaint must come before the first circle-mode draw
 * for its colour and width to apply.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgressBar extends View {

	private Paint backgroundPaint;
	private Paint progressPaint;
	private Paint glowPaint;

	private float currentDegree;
	private float step;

	private TextPaint textPaint;
	private RectF mainRect;
	private RectF smallRect;
	private float strokeWidth = 37;
	float ringInset = 20;
	int color = 0;
	float left = 20;
	float right = 285;
	float top = 20;
	float bottom = 285;

	boolean isCircleMode = false;

	public Point center = null;
	public float radius = 0;

	public float targetDegree = 0;

	public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ArcProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ArcProgressBar(Context context) {
		super(context);
		init();
	}

	private Paint createArcPaint(int color, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setColor(color);
		p.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.SOLID));
		return p;
	}

	private RectF makeRect(float left, float top, float right, float bottom) {
		return new RectF(left, top, right, bottom);
	}

	private void init() {
		glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setStrokeWidth(strokeWidth);
		glowPaint.setColor(Color.parseColor("#6E9398"));
		// The 50 px SOLID blur gives the default-mode arc its glow; unlike the circle-mode paints,
		// this paint has no round cap.
		BlurMaskFilter blur = new BlurMaskFilter(50, BlurMaskFilter.Blur.SOLID);
		glowPaint.setMaskFilter(blur);

		textPaint = new TextPaint();
		textPaint.setColor(Color.parseColor("#FF6600"));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(80);
		textPaint.setAntiAlias(true);

		// Define the rectangle that we will draw the arc into. (RectF)
		mainRect = makeRect(left, top, right, bottom);
		smallRect = makeRect(80, 20, 450, 390);
		// mainRect 20..285 gives radius 132.5; the centre truncates to (152, 152), and the
		// default-mode number is drawn 20 px below it.
		radius = (right - left) / 2;
		center = new Point((int) (left + radius), (int) (top + radius));
		currentDegree = 0;
	}

	private void drawProgress(Canvas canvas) {
		if (Math.abs(currentDegree - targetDegree) > step) {
			if (currentDegree > targetDegree) {
				currentDegree = currentDegree - step;
			} else {
				currentDegree = currentDegree + step;
			}

			invalidate();
			canvas.drawArc(mainRect, 135, currentDegree, false, glowPaint);
			// A full 270 degree sweep reads 300. The cast truncates the angle first, so 135.9
			// degrees shows 135 * 300 / 270 = 150.
			canvas.drawText(Integer.toString((int) currentDegree * 300 / 270), center.x, center.y + 20, textPaint);
		} else {
			canvas.drawArc(mainRect, 135, targetDegree, false, glowPaint);
			canvas.drawText(Integer.toString((int) targetDegree * 300 / 270), center.x, center.y + 20, textPaint);
		}
	}

	private void drawBackground(Canvas canvas) {
		if (backgroundPaint == null)
			backgroundPaint = createArcPaint(Color.parseColor("#323332"), ringInset - 3);
		if (ringInset == 20)
			canvas.drawArc(mainRect, 0, 360, false, backgroundPaint);
		else
			canvas.drawArc(smallRect, 0, 360, false, backgroundPaint);
	}

	private void drawForeground(Canvas canvas) {
		if (progressPaint == null)
			progressPaint = createArcPaint(color, ringInset);
		if (ringInset == 20) {
			if (Math.abs(currentDegree - targetDegree) > step) {
				if (currentDegree > targetDegree) {
					currentDegree = currentDegree - step;
				} else {
					currentDegree = currentDegree + step;
				}

				invalidate();
				canvas.drawArc(mainRect, 0, currentDegree, false, progressPaint);
			} else {
				canvas.drawArc(mainRect, 0, targetDegree, false, progressPaint);
			}
		} else {
			if (Math.abs(currentDegree - targetDegree) > step) {
				if (currentDegree > targetDegree) {
					currentDegree = currentDegree - step;
				} else {
					currentDegree = currentDegree + step;
				}

				invalidate();
				canvas.drawArc(smallRect, 0, currentDegree, false, progressPaint);
			} else {
				canvas.drawArc(smallRect, 0, targetDegree, false, progressPaint);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isCircleMode) {
			drawBackground(canvas);
			drawForeground(canvas);
		} else
			drawProgress(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (isCircleMode)
			return;
		// Outside circle mode, the view takes the full offered width and at most 250 px of height;
		// circle mode keeps the size from super.onMeasure.
		int desiredHeight = 250;

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		int height;

		// Measure Width
		width = widthSize;

		// Measure Height

		height = heightSize <= desiredHeight ? heightSize : desiredHeight;

		setMeasuredDimension(width, height);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		System.out.println("onSizeChanged");
	}

	public void setDegree(double degree) {
		// Circle mode restarts from an empty ring on each call, while the default mode animates on
		// from the current angle. Dividing the gap by 20 makes either take about 20 frames.
		if (isCircleMode)
			currentDegree = 0;
		targetDegree = (float) degree;
		step = Math.abs(targetDegree - currentDegree) / 20;
		invalidate();
	}

	public void setPaint(int color, float ringInset, boolean isCircleMode) {
		this.color = color;
		this.ringInset = ringInset;
		this.isCircleMode = isCircleMode;
	}

}

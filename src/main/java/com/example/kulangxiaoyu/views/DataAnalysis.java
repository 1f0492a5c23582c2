/*
 * Draws a horizontal bar split into three coloured bands at lowLimit and highLimit, then labels
 * the bands with built-in text or through an installed TextDrawCallback. Every constructor calls
 * initPaints, so the paints and paths exist before onDraw runs. onDraw rebuilds the three paths on
 * each pass and, when a callback is set, hands them to it together with the shared text paint.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TextDrawCallback;

public class DataAnalysis extends View {
	TextDrawCallback textListener;
	/**
	 * These are x coordinates in pixels where the first and second bands end; with the defaults
	 * the bands span 0–150, 150–400 and 400–780.
	 */
	float lowLimit = 150.0f;
	float highLimit = 400.0f;
	private Paint lowPaint, midPaint, highPaint;
	private TextPaint textPaint;
	private Path lowPath, midPath, highPath;

	public DataAnalysis(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private Paint createPaint(int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.FILL);
		p.setColor(color);
		// A SOLID blur of radius 1 keeps the filled shape and adds a one-pixel glow outside its
		// edge.
		p.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.SOLID));
		return p;
	}

	private void initPaints() {
		lowPaint = createPaint(Color.argb(255, 102, 102, 255));
		midPaint = createPaint(Color.argb(255, 204, 102, 51));
		highPaint = createPaint(Color.argb(255, 153, 204, 51));
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		// Paint text size is in pixels and is not scaled for screen density.
		textPaint.setTextSize(33);
		lowPath = new Path();
		midPath = new Path();
		highPath = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Paths are reset, so each redraw holds a single rectangle per path. The
		// 780 px right edge and 60 px height are fixed and do not follow the view size.
		lowPath.reset();
		midPath.reset();
		highPath.reset();
		lowPath.addRect(0, 0, lowLimit, 60, Path.Direction.CW);
		midPath.addRect(lowLimit, 0, highLimit, 60, Path.Direction.CW);
		highPath.addRect(highLimit, 0, 780, 60, Path.Direction.CW);
		canvas.drawPath(lowPath, lowPaint);
		canvas.drawPath(midPath, midPaint);
		canvas.drawPath(highPath, highPaint);
		// Without a callback, each label runs along its rectangle's outline, starting at the
		// top-left corner, with a vertical offset of 100. That places the text below the 60 px
		// bars.
		if (textListener == null) {
			canvas.drawTextOnPath("150以下", lowPath, 0, 100, textPaint);
			canvas.drawTextOnPath("150-300", midPath, 0, 100, textPaint);
			canvas.drawTextOnPath("300以上", highPath, 0, 100, textPaint);
		} else {
			// The callback gets the shared textPaint itself, so any change it makes to it carries
			// over to later draws.
			textListener.onDrawText(canvas, lowPath, midPath, highPath, textPaint);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		System.out.println("onSizeChanged");
	}

	public DataAnalysis(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public DataAnalysis(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Null restores the built-in labels; nothing invalidates the view here, so the change shows on
	 * the next redraw.
	 */
	public void setTextListener(TextDrawCallback listener) {
		this.textListener = listener;
	}
}

/*
 * Draws a faint full ring, then an arc from 12 o'clock whose sweep is value as a share of
 * maxValue, and the rounded value as centred text. setValueAnimated moves value over two seconds,
 * redrawing on every animation frame, and setBarColor swaps only the arc paint. Sizes are given in
 * dp and scaled by density; the preferred size is 150 dp square.
 */
package com.example.kulangxiaoyu.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环得分：背景圆环上画一段与分数（0到100）成比例的圆弧，中间是分数。
 */
public class CircleProgressView extends View {

	private Paint rimPaint;
	private Paint barPaint;
	private Paint textPaint;
	private RectF arcRect = new RectF();
	private float value = 0;
	private float maxValue = 100;

	public CircleProgressView(Context context) {
		super(context);
		init();
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// At density 2 the strokes are 20 px and the text 72 px, so the ring keeps its look on
		// every screen.
		float density = getResources().getDisplayMetrics().density;
		rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(10 * density);
		rimPaint.setColor(Color.argb(80, 255, 255, 255));
		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(10 * density);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barPaint.setColor(Color.rgb(255, 155, 55));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(36 * density);
	}

	/**
	 * 圆弧的颜色，参数是颜色资源的id（StyleUtils.getColorId 的返回值），0 表示没有这个资源，保持原色
	 */
	public void setBarColor(int colorId) {
		if (colorId != 0) {
			barPaint.setColor(getResources().getColor(colorId));
			invalidate();
		}
	}

	/** 从当前值动画到新的值 */
	public void setValueAnimated(float newValue) {
		// Starts from the value currently shown, so a call made mid-animation continues from that
		// point.
		ValueAnimator animator = ValueAnimator.ofFloat(value, newValue);
		animator.setDuration(2000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				value = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps an exact size from the parent and caps the 150 dp wish at an AT_MOST
		// limit.
		int size = (int) (150 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Half the stroke plus one pixel keeps the stroke inside the view; with a 20 px stroke the
		// arc box starts at 11.
		float inset = barPaint.getStrokeWidth() / 2 + 1;
		float size = Math.min(getWidth(), getHeight());
		// The shorter side keeps the ring round; in a non-square view it sits at the top-left.
		arcRect.set(inset, inset, size - inset, size - inset);
		canvas.drawArc(arcRect, 0, 360, false, rimPaint);
		// -90 starts at the top; a value of 75 sweeps 270 degrees clockwise and ends at 9 o'clock.
		canvas.drawArc(arcRect, -90, 360 * value / maxValue, false, barPaint);
		// ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
		// the digits are vertically centred.
		float textY = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(Integer.toString(Math.round(value)), size / 2, textY, textPaint);
	}
}

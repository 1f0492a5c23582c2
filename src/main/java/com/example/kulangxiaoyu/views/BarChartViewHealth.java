/*
 * Draws a bar chart of an int array, each bar scaled so the largest value fills the view's height
 * and framed by a translucent grey full-height outline. setData stores the array and invalidates.
 * onDraw uses screenWidth from init and viewHeight from onMeasure, and draws nothing while the
 * array is null.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BarChartViewHealth extends View {

	private Paint barPaint;
	private Paint gridPaint;
	private int screenWidth;
	private int viewHeight;
	private int[] values;
	private Context context;

	public BarChartViewHealth(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	public BarChartViewHealth(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public BarChartViewHealth(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private Paint createPaint(int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		return p;
	}

	private void init() {
		barPaint = createPaint(Color.parseColor("#226E72"));
		gridPaint = createPaint(Color.GRAY);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public int findMaxValue(int[] values) {
		// The array needs at least one element, since an empty array throws on values[0].
		int maxValue = values[0];
		for (int i = 1; i < values.length; ++i) {
			if (values[i] > maxValue) {
				maxValue = values[i];
			}
		}
		return maxValue;
	}

	/**
	 * 当xml转为view时就会调用该方法,通过它画出自定义view
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		barPaint.setStyle(Paint.Style.FILL);// 设置填满
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(2);
		gridPaint.setAlpha(100);
		if (values != null) {
			int maxValue = findMaxValue(values);
			// This stops before the division below when every value is zero.
			if (maxValue == 0) return;
			for (int i = 0; i < values.length; ++i) {
				// vertical bar
				canvas.drawRect((1 + i * 2) * screenWidth / 28, viewHeight - values[i] * viewHeight / maxValue,
						(2 + i * 2) * screenWidth / 28, viewHeight, barPaint);
				canvas.drawRect((1 + i * 2) * screenWidth / 28, 0,
						(2 + i * 2) * screenWidth / 28, viewHeight, gridPaint);
			}
		}
	}

	/**
	 * view的测量方法
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);// 获取高度

	}

	/**
	 * 实际的尺寸 ，仅供调用时使用
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		System.out.println("onSizeChanged");
	}

	public void setData(int[] list) {
		values = list;
		invalidate();
	}
}

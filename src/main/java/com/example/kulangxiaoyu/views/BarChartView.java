/*
 * Draws a horizontal run of bars, one per data entry, scaled so the largest parsed Speed fills the
 * view's height, and repaints one chosen bar in a highlight colour. setData and setMiddleBar store
 * their argument and invalidate. onDraw uses screenWidth from init and viewHeight from onMeasure.
 * Bar colours come from the application's mapType, with fixed grey and green for "ku".
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.DetailDataBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StyleUtils;

public class BarChartView extends View {

	private Paint barPaint;
	private Paint highlightPaint;
	private float barWidth = 30;
	private int screenWidth;
	private int viewHeight;
	List<DetailDataBean.Data> dataList;
	private int middleIndex = 0;
	private int unusedIndex = 0;
	private int defaultColor = Color.parseColor("#B3B3B3");
	private int highlightColor = Color.GREEN;
	Context context;

	public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public BarChartView(Context context) {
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
		if (!MyApplication.getInstance().mapType.equalsIgnoreCase("ku")) {
			barPaint = createPaint(StyleUtils.getColor2(context,
					"bar_chart_color2"
							+ "_"
							+ MyApplication.getInstance().mapType.toLowerCase()));
			highlightPaint = createPaint(StyleUtils.getColor2(context,
					"bar_chart_color1"
							+ "_"
							+ MyApplication.getInstance().mapType
									.toLowerCase()));
		} else {
			barPaint = createPaint(defaultColor);
			highlightPaint = createPaint(highlightColor);
		}
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		dataList = new ArrayList<DetailDataBean.Data>();
	}

	/**
	 * The list must be non-empty and every Speed string must parse as an int; otherwise get(0) or
	 * parseInt throws.
	 */
	public int findMaxSpeed(List<DetailDataBean.Data> dataList) {
		int maxSpeed = Integer.parseInt(dataList.get(0).Speed);
		for (int i = 1; i < dataList.size(); ++i) {
			if (Integer.parseInt(dataList.get(i).Speed) > maxSpeed) {
				maxSpeed = Integer.parseInt(dataList.get(i).Speed);
			}
		}
		return maxSpeed;
	}

	/**
	 * 当xml转为view时就会调用该方法,通过它画出自定义view
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		barPaint.setStyle(Paint.Style.FILL);// 设置填满
		float margin = 10;
		if (dataList.size() > 0) {
			int maxSpeed = findMaxSpeed(dataList);
			// If every speed is zero, the division below would divide by zero, so nothing is
			// drawn.
			if (maxSpeed == 0)
				return;
			for (int i = 0; i < dataList.size(); ++i) {
				// vertical bar
				int speed = Integer.parseInt(dataList.get(i).Speed);
				// Each bar fills one fifteenth of the screen width, less a 10 px left margin,
				// shifted right by half the screen. On a 1080 px screen bar 0 spans x 550 to 612,
				// and a speed of 30 against a maximum of 60 in a 400 px view puts its top at 200.
				canvas.drawRect((margin + screenWidth * i / 15 + screenWidth/2), viewHeight
						- speed * viewHeight / maxSpeed, (screenWidth * (i + 1)
						/ 15 + screenWidth/2), viewHeight, barPaint);
			}
			// highlight bar
			float startX = margin + screenWidth * middleIndex / 15;
			canvas.drawRect((startX + screenWidth/2), viewHeight
					- Integer.parseInt(dataList.get(middleIndex).Speed)
					* viewHeight / maxSpeed, (screenWidth * (middleIndex + 1)
					/ 15 + screenWidth/2), viewHeight, highlightPaint);
		}

	}

	/**
	 * view的测量方法
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);// 获取高度
		// The width allows 3000 slots of a fifteenth of the screen plus 10 px, far wider than the
		// screen: a 1080 px screen gives (72 + 10) * 3000 = 246000.
		int width = (int) (screenWidth / 15 + 10.0F) * 3000;
		this.setMeasuredDimension(width, viewHeight);
	}

	/**
	 * 实际的尺寸 ，仅供调用时使用
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setData(List<DetailDataBean.Data> list) {
		dataList = list;
		invalidate();
	}

	// Move the middle bar to another position
	public void setMiddleBar(int buleBarResId) {
		middleIndex = buleBarResId;
		invalidate();
	}
}

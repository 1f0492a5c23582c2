/*
 * Animates a ring arc over a dial image. setDegree sets the colour and target sweep and restarts
 * from zero, and each onDraw paints the bitmap, then moves the arc one step toward the target,
 * calling invalidate until the gap is no larger than that step. The arc geometry from init and the
 * measured size from onMeasure both come from the dial bitmap's dimensions.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.kulangxiaoyu.R;

import unnamed.DensityUtil;

public class CalorinProgressBar extends View{

	private Paint bitmapPaint;
	private Bitmap dialBitmap;

	private float currentDegree;
	private float step;


	private Paint arcPaint;
	private TextPaint textPaint;
	private RectF arcRect;
	private float strokeWidth;


	private float radius;


	private float targetDegree;

	private Point center;
	
	public CalorinProgressBar(Context context) {
		super(context);
		init();
	}

	public CalorinProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CalorinProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	
	private RectF makeRect(float left, float top, float right, float bottom) {
		return new RectF(left, top, right, bottom);
	}

	private void init() {
		bitmapPaint = new Paint();

		dialBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.calorie_bg);
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);

		arcPaint.setColor(Color.parseColor("#99CC33"));
		textPaint = new TextPaint();
		textPaint.setColor(Color.WHITE);
		
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(DensityUtil.sp2px(getContext(), 15));
		textPaint.setAntiAlias(true);

		// Float division keeps the fraction: a 201 px dial gives a 16 px stroke, radius (201 - 16)
		// / 2 = 92.5 and centre (100, 100), so the arc box runs from 7.5 to 192.5.
		strokeWidth = dialBitmap.getWidth() * 16 / 201.0F;
		arcPaint.setStrokeWidth(strokeWidth);

		radius = (dialBitmap.getWidth() - strokeWidth) / 2;
		center = new Point((int) dialBitmap.getWidth() / 2, dialBitmap.getHeight() / 2);

		arcRect = makeRect(center.x - radius, center.y - radius,
				center.x + radius, center.y + radius);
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
			// The arc sweeps clockwise from 0 degrees, the right-hand side of the ring.
			canvas.drawArc(arcRect, 0, currentDegree, false, arcPaint);

		} else {
			canvas.drawArc(arcRect, 0, targetDegree, false, arcPaint);

		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(dialBitmap, 0, 0, bitmapPaint);
		drawProgress(canvas);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(dialBitmap.getWidth(), dialBitmap.getHeight());		
	}
	

	public void setDegree(double degree, int color) {
		// Every call restarts from an empty arc, so the step is a twentieth of the whole target
		// and the arc fills in over about 20 frames.
		currentDegree = 0;
		arcPaint.setColor(color);
		targetDegree = (float) degree;
		step = Math.abs(targetDegree - currentDegree) / 20;
		invalidate();
	}

}

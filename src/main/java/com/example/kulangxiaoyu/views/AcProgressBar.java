/*
 * Animates a gauge arc over a dial image, with a number centred under it. setDegree records a
 * target sweep and a display value, and each onDraw paints the dial bitmap, moves the arc one step
 * toward the target and calls invalidate until the gap is no larger than one step. The arc
 * geometry from init and the size from onMeasure both come from the dial bitmap.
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
import com.example.kulangxiaoyu.app.MyApplication;

import unnamed.DensityUtil;
import unnamed.StyleUtils;

public class AcProgressBar extends View {

	private Paint bitmapPaint;
	private Bitmap trackBitmap;
	private Bitmap dialBitmap;

	private float currentDegree;
	private float step;

	private Paint arcPaint;
	private TextPaint textPaint;
	private RectF arcRect;
	private float strokeWidth = 37;
	float boundLeft = 20;
	int offset = 0;
	float boundTop = 20;
	float boundRight = 285;
	float boundBottom = 20;

	float boundSize = 285;

	boolean resetOnDegree = false;

	public Point center = null;
	public float radius = 0;

	public float targetDegree = 0;

	boolean useAlternateScale = false;
	int value;

	public AcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public AcProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AcProgressBar(Context context) {
		super(context);
		init();
	}

	private RectF makeRect(float left, float top, float right, float bottom) {
		return new RectF(left, top, right, bottom);
	}

	private void init() {
		bitmapPaint = new Paint();

		trackBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.track_bg);

		dialBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dial);

		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStyle(Paint.Style.STROKE);

		textPaint = new TextPaint();
		// For any mapType other than "ku" (case ignored), colours are looked up by name, with the
		// lowercased mapType appended to fg_paint_color_ and text_paint_; "ku" uses fixed colours.
		if (!MyApplication.getInstance().mapType.equalsIgnoreCase("ku")) {
			arcPaint.setColor(StyleUtils.getColor2(getContext(),
					"fg_paint_color_"
							+ MyApplication.getInstance().mapType.toLowerCase()));
			textPaint.setColor(StyleUtils.getColor2(getContext(),
					"text_paint_"
							+ MyApplication.getInstance().mapType.toLowerCase()));
		} else {
			arcPaint.setColor(Color.parseColor("#6E9398"));
			textPaint.setColor(Color.parseColor("#FF6600"));
		}
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(DensityUtil.sp2px(getContext(), 25));
		textPaint.setAntiAlias(true);

		// This is integer arithmetic, so the stroke is 42/330 of the dial width, truncated: a 330
		// px dial gives 42 and a 500 px dial gives 21000 / 330 = 63.
		strokeWidth = dialBitmap.getWidth() * 42 / 330;
		arcPaint.setStrokeWidth(strokeWidth);

		// Pulling the radius in by half the stroke keeps the whole stroke inside the bitmap; a 330
		// px dial gives (330 - 42) / 2 = 144.
		radius = (dialBitmap.getWidth() - strokeWidth) / 2;
		center = new Point((int) dialBitmap.getWidth() / 2, dialBitmap.getHeight() / 2);

		arcRect = makeRect(center.x - radius, center.y - radius, center.x + radius, center.y + radius);

		currentDegree = 0;
	}

	/**
	 * onDraw calls this, so the invalidate below schedules the next frame. Because setDegree sets
	 * the step to a twentieth of the gap, the arc reaches its target in about 20 frames, and the
	 * last frame draws targetDegree itself.
	 */
	private void drawProgress(Canvas canvas) {
		// Move one step towards the target angle per frame until it is reached
		if (Math.abs(currentDegree - targetDegree) > step) {
			if (currentDegree > targetDegree) {
				currentDegree = currentDegree - step;
			} else {
				currentDegree = currentDegree + step;
			}

			invalidate();
			canvas.drawArc(arcRect, 135, currentDegree, false, arcPaint);

			// The cast applies to currentDegree alone and the rest is integer division: 135.7
			// degrees shows 135 * 300 / 270 = 150, or 180 on the 360 scale.
			if (useAlternateScale)
				canvas.drawText(
						Integer.toString((int) currentDegree * 360 / 270),
						center.x,
						center.y + DensityUtil.dip2px(getContext(), 8), textPaint);
			else
				canvas.drawText(
						Integer.toString((int) currentDegree * 300 / 270),
						center.x,
						center.y + DensityUtil.dip2px(getContext(), 8), textPaint);
		} else {
			canvas.drawArc(arcRect, 135, targetDegree, false, arcPaint);

			if (useAlternateScale) {
				canvas.drawText(Integer.toString(value), center.x,
						center.y + DensityUtil.dip2px(getContext(), 8), textPaint);
			} else {
				canvas.drawText(Integer.toString(value), center.x,
						center.y + DensityUtil.dip2px(getContext(), 8), textPaint);
			}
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

	/**
	 * With resetOnDegree set, every call animates from zero; otherwise the arc moves on from
	 * wherever the running animation has reached. If the target equals the current angle, the step
	 * is zero and the final state is drawn at once.
	 */
	public void setDegree(double degree, boolean flag, int value) {
		if (resetOnDegree) {
			currentDegree = 0;
		}
		this.value = value;
		this.useAlternateScale = flag;
		targetDegree = (float) degree;
		step = Math.abs(targetDegree - currentDegree) / 20;
		invalidate();
	}
}

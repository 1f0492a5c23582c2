/*
 * Draws a ring split into five coloured segments whose sweeps in degrees come from setDegree, and
 * labels each segment with its share of 360 as a percentage. Each onDraw rebuilds five paths in
 * the same bounds: the angle5 segment starts at 0 degrees, and each later one starts where the
 * running sum of earlier sweeps, kept in angleSum by accumulateAngle, ends. angleSum is reset
 * before the arcs and again before the labels, so both passes use the same start angles. The
 * geometry is fixed in pixels: bounds 125,90 to 625,590 give radius 250 and centre (375, 340).
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class AnalysisRing extends View {

	float angleSum;
	private Paint paintBlue;
	private Paint paintPurple;
	private Paint paintGreen;
	private Paint paintOrange;
	private Paint paintIndigo;
	private TextPaint labelPaint;
	private RectF bounds;
	private Path arcPathFirst;
	private Path arcPathSecond;
	private Path arcPathThird;
	private Path arcPathFourth;
	private Path arcPathFifth;
	private float strokeWidth = 50;
	float left = 125;
	float top = 90;
	float right = 625;
	float bottom = 590;
	float angle1 = 72;
	float angle2 = 72;
	float angle3 = 72;
	float angle4 = 72;
	float angle5 = 72;

	public Point center = null;
	public float radius = 0;
	public float baseAngle = 0;

	public AnalysisRing(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public AnalysisRing(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnalysisRing(Context context) {
		super(context);
		init();
	}

	private float accumulateAngle(float value) {
		angleSum = angleSum + value;
		return angleSum;
	}

	private Paint createRingPaint(int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(color);
		// Round caps extend each arc half a stroke past its ends, so neighbouring segments overlap
		// and each later-drawn segment covers the one before.
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setDither(true);
		paint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.SOLID));
		return paint;
	}

	/**
	 * Places a label at the middle angle of a segment, outside the ring by a gap chosen from the
	 * start angle: 80 px for starts in (80, 200), 100 px for the remaining (60, 80], and 60 px
	 * otherwise. With the default sweeps, the first segment has start 0 and sweep 72, which gives
	 * midpoint 36 degrees, distance 310 and roughly the point (625, 522).
	 */
	private Point pointOnArc(float baseAngle, float angleDiff) {
		double centerX = center.x;
		double centerY = center.y;
		int curX;
		int curY;
		// The label's distance from the ring depends on the segment's start angle
		if (baseAngle > 80 && baseAngle < 200) {
			curX = (int) (centerX + (radius + 80)
					* Math.cos(Math.PI * (baseAngle + angleDiff / 2) / 180));
			curY = (int) (centerY + (radius + 80)
					* Math.sin(Math.PI * (baseAngle + angleDiff / 2) / 180));
		}
		else if (baseAngle > 60
				&& baseAngle < 144) {
			curX = (int) (centerX + (radius + 100)
					* Math.cos(Math.PI * (baseAngle + angleDiff / 2) / 180));
			curY = (int) (centerY + (radius + 100)
					* Math.sin(Math.PI * (baseAngle + angleDiff / 2) / 180));
		} else {
			curX = (int) (centerX + (radius + 60)
					* Math.cos(Math.PI * (baseAngle + angleDiff / 2) / 180));
			curY = (int) (centerY + (radius + 60)
					* Math.sin(Math.PI * (baseAngle + angleDiff / 2) / 180));
		}

		return new Point(curX, curY);
	}

	private void init() {
		paintBlue = createRingPaint(Color.argb(0xff, 0x00, 0xcc, 0xff));
		paintPurple = createRingPaint(Color.argb(0xff, 0xcc, 0x66, 0xcc));
		paintGreen = createRingPaint(Color.argb(0xff, 0x99, 0xcc, 0x33));
		paintOrange = createRingPaint(Color.argb(0xff, 0xcc, 0x66, 0x33));
		paintIndigo = createRingPaint(Color.argb(0xff, 0x66, 0x66, 0xff));

		// Field initialisers run before init, so the bounds and the strokeWidth used by
		// createRingPaint are already set here.
		bounds = new RectF(left, top, right, bottom);

		radius = (right - left) / 2;

		center = new Point((int) (left + radius), (int) (top + radius));

		labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(Color.WHITE);
		labelPaint.setTextSize(50);

		arcPathFirst = new Path();
		arcPathSecond = new Path();
		arcPathThird = new Path();
		arcPathFourth = new Path();
		arcPathFifth = new Path();

	}

	/**
	 * A label whose segment starts strictly between 120 and 270 degrees is centred on its point;
	 * any other label starts at the point and runs to the right.
	 */
	private void drawLabel(Canvas canvas, float baseAngle, float angleDiff) {
		if (baseAngle > 120 && baseAngle < 270) {
			labelPaint.setTextAlign(Paint.Align.CENTER);
		} else {
			labelPaint.setTextAlign(Paint.Align.LEFT);
		}
		canvas.drawText(this.formatPercent(angleDiff),
				pointOnArc(baseAngle, angleDiff).x, pointOnArc(baseAngle, angleDiff).y,  labelPaint);
	}

	private String formatPercent(float value) {
		// The cast binds to value before the integer multiply and divide, so 72 degrees gives 7200
		// / 360 = 20% and 100 degrees gives 27%.
		return Integer.toString((int) value * 100 / 360) + "%";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		angleSum = 0;
		arcPathFirst.reset();
		arcPathSecond.reset();
		arcPathThird.reset();
		arcPathFourth.reset();
		arcPathFifth.reset();

		// angle5 is drawn first from 0 degrees and angle1 last; if the sweeps total more than 360,
		// the later arcs wrap round over the earlier ones.
		arcPathFirst.addArc(bounds, 0, angle5);
		arcPathSecond.addArc(bounds, accumulateAngle(angle5), angle4);
		arcPathThird.addArc(bounds, accumulateAngle(angle4), angle3);
		arcPathFourth.addArc(bounds, accumulateAngle(angle3), angle2);
		arcPathFifth.addArc(bounds, accumulateAngle(angle2), angle1);

		canvas.drawPath(arcPathFirst, paintOrange);
		canvas.drawPath(arcPathSecond, paintGreen);
		canvas.drawPath(arcPathThird, paintPurple);
		canvas.drawPath(arcPathFourth, paintBlue);
		canvas.drawPath(arcPathFifth, paintIndigo);

		angleSum = 0;

		drawLabel(canvas, 0, angle5);
		drawLabel(canvas, accumulateAngle(angle5), angle4);
		drawLabel(canvas, accumulateAngle(angle4), angle3);
		drawLabel(canvas, accumulateAngle(angle3), angle2);
		drawLabel(canvas, accumulateAngle(angle2), angle1);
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

	public void setDegree(float angle1, float angle2, float angle3,
			float angle4, float angle5) {
		this.angle1 = angle1;
		this.angle2 = angle2;
		this.angle3 = angle3;
		this.angle4 = angle4;
		this.angle5 = angle5;
		invalidate();
	}

}

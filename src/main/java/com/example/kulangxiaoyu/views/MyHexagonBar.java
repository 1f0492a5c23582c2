/*
 * Draws a hexagonal radar chart. onDraw strokes three concentric hexagon rings and six axes with
 * gridPaint, then fills a hexagon whose six vertex distances are the stored values times the
 * radius. setValues, setShader and resetAnimation only replace state and post a redraw, so they
 * can be called from any thread. buildPath reuses the single path field for both the grid rings
 * and the filled shape, so each build must be drawn before the next one starts.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 六种击球类型占比的六边形雷达图。setValues 的六个值（0到1）依次是
 * 高远、扣杀、平抽、搓球、挑球、平挡，从顶点开始顺时针排列。
 */
public class MyHexagonBar extends View {

	private Paint gridPaint;
	private Paint fillPaint;
	private Path path = new Path();
	/**
	 * Six scales in 0..1. setValues and resetAnimation swap in a whole new array instead of
	 * writing into this one, so onDraw always sees one complete set.
	 */
	private float[] values = new float[6];

	public MyHexagonBar(Context context) {
		super(context);
		init();
	}

	public MyHexagonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyHexagonBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(2);
		gridPaint.setColor(Color.argb(128, 255, 255, 255));
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.rgb(250, 180, 85));
		fillPaint.setAlpha(200);
	}

	/** 换肤时的渐变填充 */
	public void setShader(Shader shader) {
		fillPaint.setShader(shader);
		postInvalidate();
	}

	/** 设置六个占比，可在任意线程调用 */
	public void setValues(float[] ratios) {
		// ratios must be non-null. Entries past the sixth are ignored, missing ones stay 0, and
		// each value is clamped, so 1.4 becomes 1 and -0.2 becomes 0.
		float[] copy = new float[6];
		for (int i = 0; i < 6 && i < ratios.length; i++) {
			copy[i] = Math.max(0, Math.min(1, ratios[i]));
		}
		values = copy;
		postInvalidate();
	}

	/** 清空，动画从中心重新开始 */
	public void resetAnimation() {
		values = new float[6];
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred size is 200dp, for example 400 px at density 2; resolveSize lets an exact
		// or smaller parent spec override it.
		int size = (int) (200 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	private void buildPath(float cx, float cy, float radius, float[] scales) {
		path.reset();
		for (int i = 0; i < 6; i++) {
			// Vertex 0 is at -90 degrees, straight up because screen y grows downward, and each
			// later vertex is 60 degrees further clockwise.
			double angle = Math.toRadians(60 * i - 90);
			// A null scales array gives a regular hexagon of full radius, which is how the grid
			// rings are built.
			float r = radius * (scales == null ? 1 : scales[i]);
			float x = (float) (cx + r * Math.cos(angle));
			float y = (float) (cy + r * Math.sin(angle));
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		path.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Insetting by the stroke width keeps the outer ring inside the view: on a 400x300 view
		// the radius is 150 - 2 = 148.
		float radius = Math.min(cx, cy) - gridPaint.getStrokeWidth();
		if (radius <= 0) {
			return;
		}
		// 三圈网格和六条轴
		for (int ring = 1; ring <= 3; ring++) {
			buildPath(cx, cy, radius * ring / 3f, null);
			canvas.drawPath(path, gridPaint);
		}
		for (int i = 0; i < 6; i++) {
			double angle = Math.toRadians(60 * i - 90);
			canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle)),
					(float) (cy + radius * Math.sin(angle)), gridPaint);
		}
		// With every value 0, the fill collapses to the center point, which is the state
		// resetAnimation leaves.
		buildPath(cx, cy, radius, values);
		canvas.drawPath(path, fillPaint);
	}
}

/*
 * Draws a pointy-top hexagon filled from the bottom up to a height set by percent, with a
 * sine-wave water surface. Each frame, onDraw rebuilds the hexagon outline and the wave shape,
 * clips to the hexagon, and fills the wave with either wavePaint or the stretched waveBitmap
 * before stroking the border. While the level is strictly between empty and full, onDraw advances
 * the phase and schedules itself again after 30 ms, so the wave keeps moving with no outside
 * timer.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 六边形水波进度：六边形内按百分比从下往上填充，水面是一条移动的波浪。
 * 波浪的颜色可用 setWaveResId 换成一张图片（换肤）。
 */
public class MyHexagonView extends View {

	private Paint borderPaint;
	private Paint wavePaint;
	private Path hexagonPath = new Path();
	private Path wavePath = new Path();
	/** 0到1，由进度线程在后台线程中设置 */
	private volatile float percent = 0;
	/** 波浪的相位，每次绘制前移一点 */
	private float wavePhase = 0;
	/**
	 * Null until setWaveResId is called; while it is null, the wave is a solid fill with
	 * wavePaint.
	 */
	private Bitmap waveBitmap;
	private Rect bitmapRect = new Rect();

	public MyHexagonView(Context context) {
		super(context);
		init();
	}

	public MyHexagonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyHexagonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(4);
		borderPaint.setColor(Color.WHITE);
		wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wavePaint.setStyle(Paint.Style.FILL);
		wavePaint.setColor(Color.rgb(79, 168, 208));
	}

	/** 换肤时设置波浪的图片 */
	public void setWaveResId(int resId) {
		// Decoding runs on the calling thread and replaces any earlier bitmap; the posted redraw
		// applies it on the UI thread.
		waveBitmap = BitmapFactory.decodeResource(getResources(), resId);
		postInvalidate();
	}

	/** 设置填充的百分比（0到1），可在任意线程调用 */
	public void setPercent(float percent) {
		// Out-of-range input is clamped: 1.3 draws a full hexagon and -0.5 an empty one.
		if (percent < 0) {
			percent = 0;
		}
		if (percent > 1) {
			percent = 1;
		}
		this.percent = percent;
		postInvalidate();
	}

	/** 动画从空开始重新播放 */
	public void resetAnimation() {
		percent = 0;
		wavePhase = 0;
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (200 * getResources().getDisplayMetrics().density);
		int width = resolveSize(size, widthMeasureSpec);
		int height = resolveSize(size, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
		if (radius <= 0) {
			return;
		}
		// 尖角朝上的六边形
		hexagonPath.reset();
		for (int i = 0; i < 6; i++) {
			double angle = Math.toRadians(60 * i - 90);
			float x = (float) (cx + radius * Math.cos(angle));
			float y = (float) (cy + radius * Math.sin(angle));
			if (i == 0) {
				hexagonPath.moveTo(x, y);
			} else {
				hexagonPath.lineTo(x, y);
			}
		}
		hexagonPath.close();

		float top = cy - radius;
		float bottom = cy + radius;
		// level is the water line in pixels. With top 50, bottom 350 and percent 0.25, level = 350
		// - 300 * 0.25 = 275.
		float level = bottom - (bottom - top) * percent;
		// The amplitude is 0 at exactly 0 or 1, so an empty or full hexagon has a flat edge and
		// the redraw loop at the end stops.
		float amplitude = percent > 0 && percent < 1 ? radius / 12f : 0;
		wavePath.reset();
		// The wave shape starts and ends on the bottom edge, so closing it gives a filled region
		// below the surface.
		wavePath.moveTo(cx - radius, bottom);
		// Samples every 4 px across the hexagon width. (x - cx) / radius runs from -1 to 1, so the
		// sine makes two full periods across that width.
		for (float x = cx - radius; x <= cx + radius; x += 4) {
			float y = (float) (level + amplitude * Math.sin((x - cx) / radius * 2 * Math.PI + wavePhase));
			wavePath.lineTo(x, y);
		}
		wavePath.lineTo(cx + radius, bottom);
		wavePath.close();

		canvas.save();
		// Clipping to the hexagon cuts the rectangular water region down to the hexagon's slanted
		// sides.
		canvas.clipPath(hexagonPath);
		if (waveBitmap != null) {
			canvas.save();
			canvas.clipPath(wavePath);
			// The bitmap is stretched over the hexagon's bounding square, and the wave clip above
			// keeps only the water part.
			bitmapRect.set((int) (cx - radius), (int) top, (int) (cx + radius), (int) bottom);
			canvas.drawBitmap(waveBitmap, null, bitmapRect, null);
			canvas.restore();
		} else {
			canvas.drawPath(wavePath, wavePaint);
		}
		canvas.restore();
		canvas.drawPath(hexagonPath, borderPaint);

		// 有水面时让波浪一直流动
		if (amplitude > 0) {
			// wavePhase keeps growing while the wave is animated; resetAnimation sets it back to
			// 0.
			wavePhase += 0.15f;
			postInvalidateDelayed(30);
		}
	}
}

package com.youku.player.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the Youku player SDK's YoukuPlayerView (not served by any registry): a plain view
 * that draws a frame with the id of the video playing in it (nothing while idle). Its
 * YoukuBasePlayerManager switches it between the small- and full-screen layout params the app
 * gives it. Without an exact height it takes 16:9 of its width.
 */
public class YoukuPlayerView extends View {

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LinearLayout.LayoutParams smallScreenParams;
	private LinearLayout.LayoutParams fullScreenParams;
	private String text;

	public YoukuPlayerView(Context context) {
		this(context, null);
	}

	public YoukuPlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YoukuPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		setBackgroundColor(Color.BLACK);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
		framePaint.setColor(Color.GRAY);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(16 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setSmallScreenLayoutParams(LinearLayout.LayoutParams params) {
		smallScreenParams = params;
	}

	public void setFullScreenLayoutParams(LinearLayout.LayoutParams params) {
		fullScreenParams = params;
	}

	/** Ties the view to its manager, which then reports itself ready to the app. */
	public void initialize(YoukuBasePlayerManager manager) {
		manager.attach(this);
	}

	void useFullScreen(boolean full) {
		LinearLayout.LayoutParams params = full ? fullScreenParams : smallScreenParams;
		if (params != null) {
			setLayoutParams(params);
		}
	}

	void show(String vid, boolean local) {
		text = vid == null ? null : (local ? "local: " : "") + vid;
		setContentDescription(text);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int height = getMeasuredWidth() * 9 / 16;
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float inset = framePaint.getStrokeWidth() / 2;
		canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, framePaint);
		if (text != null) {
			float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, getWidth() / 2f, y, textPaint);
		}
	}
}

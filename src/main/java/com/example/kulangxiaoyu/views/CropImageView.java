/*
 * Keeps two rectangles in view coordinates: frameRect, the fixed crop frame, and imageRect, where
 * the picture is drawn. Gestures change only imageRect, and each change ends in keepFrameCovered.
 * Layout is lazy: setDrawable and size changes set layoutPending, and the next onDraw or
 * getCropImage rebuilds both rectangles, which drops any panning or zooming done so far.
 * getCropImage repaints the picture at imageRect into a bitmap shifted by the frame's corner, so
 * the output matches what the frame shows.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture under a fixed crop frame centred in the view. One finger moves the picture,
 * two fingers zoom it; the picture always covers the whole frame. getCropImage returns what
 * lies inside the frame.
 */
public class CropImageView extends View {
	private Drawable drawable;
	private int cropWidth;
	private int cropHeight;
	/** Where the picture is drawn, in view coordinates. */
	private final Rect imageRect = new Rect();
	/**
	 * Centred in the view, cropWidth by cropHeight; its corner is the origin getCropImage uses.
	 */
	private final Rect frameRect = new Rect();
	private final Paint framePaint = new Paint();
	/**
	 * True until layoutImage has placed both rectangles for the current picture, frame size and
	 * view size.
	 */
	private boolean layoutPending = true;

	/**
	 * Last position of the panning finger, used to turn each move into a delta.
	 */
	private float lastX, lastY;
	/**
	 * Finger spread at the previous event; 0 means no reference yet, so the next pinch move only
	 * records it.
	 */
	private float lastDistance;

	public CropImageView(Context context) {
		super(context);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
	}

	/**
	 * Sets the picture and the size of the crop frame in pixels.
	 */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		this.drawable = drawable;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		layoutPending = true;
		invalidate();
	}

	/**
	 * The part of the picture inside the crop frame, cropWidth by cropHeight pixels.
	 */
	public Bitmap getCropImage() {
		// Always cropWidth by cropHeight; with no picture the bitmap stays blank.
		Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
		if (drawable != null) {
			// Before the first layout both rectangles are still empty, so layout runs here if the
			// view already has a size.
			if (layoutPending && getWidth() > 0) {
				layoutImage();
			}
			Canvas canvas = new Canvas(bitmap);
			// With the frame at (40, 100), the picture pixel drawn at view (40, 100) lands at
			// bitmap (0, 0).
			canvas.translate(-frameRect.left, -frameRect.top);
			drawable.setBounds(imageRect);
			drawable.draw(canvas);
		}
		return bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutPending = true;
	}

	/** Centres the frame and scales the picture so that it just covers it. */
	private void layoutImage() {
		// Integer halves: a 1080 wide view with a 600 wide frame puts the frame's left edge at
		// 240.
		int left = (getWidth() - cropWidth) / 2;
		int top = (getHeight() - cropHeight) / 2;
		frameRect.set(left, top, left + cropWidth, top + cropHeight);
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		// A picture with no intrinsic size simply fills the frame.
		if (dw <= 0 || dh <= 0) {
			imageRect.set(frameRect);
		} else {
			// The larger ratio covers both axes: a 1000 by 500 picture and a 300 by 300 frame give
			// max(0.3, 0.6) = 0.6, so 600 by 300, overflowing only sideways.
			float scale = Math.max((float) cropWidth / dw, (float) cropHeight / dh);
			int w = Math.round(dw * scale);
			int h = Math.round(dh * scale);
			int x = frameRect.centerX() - w / 2;
			int y = frameRect.centerY() - h / 2;
			imageRect.set(x, y, x + w, y + h);
		}
		layoutPending = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// layoutImage needs both a picture and a measured size, so nothing is drawn until there
		// are both.
		if (drawable == null || getWidth() == 0) {
			return;
		}
		if (layoutPending) {
			layoutImage();
		}
		drawable.setBounds(imageRect);
		drawable.draw(canvas);
		canvas.drawRect(frameRect, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float d = distance(event);
				if (lastDistance > 0) {
					// Fingers moving from 200 to 220 px apart zoom by 1.1.
					zoom(d / lastDistance);
				}
				lastDistance = d;
			} else {
				moveBy(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger that stays becomes the one that moves the picture
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			// Clearing the reference makes a later pinch start afresh instead of jumping.
			lastDistance = 0;
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private void moveBy(float dx, float dy) {
		// Moves first and then pulls back, so a drag past an edge stops at the frame rather than
		// being refused.
		imageRect.offset(Math.round(dx), Math.round(dy));
		keepFrameCovered();
	}

	private void zoom(float factor) {
		// Scales about the picture's own centre, not the fingers' midpoint.
		float cx = imageRect.exactCenterX();
		float cy = imageRect.exactCenterY();
		float w = imageRect.width() * factor;
		float h = imageRect.height() * factor;
		// never smaller than the frame
		float min = Math.max(cropWidth / w, cropHeight / h);
		// A value above 1 means some side fell below the frame; a 300 frame and a 240 wide result
		// give 1.25, which restores 300.
		if (min > 1) {
			w *= min;
			h *= min;
		}
		imageRect.set(Math.round(cx - w / 2), Math.round(cy - h / 2),
				Math.round(cx + w / 2), Math.round(cy + h / 2));
		keepFrameCovered();
	}

	/**
	 * Shifts the picture by the least distance that closes a gap on each axis. While the picture
	 * is at least frame-sized, which layoutImage and zoom arrange, closing one side cannot open
	 * the other.
	 */
	private void keepFrameCovered() {
		int dx = 0, dy = 0;
		if (imageRect.left > frameRect.left) {
			dx = frameRect.left - imageRect.left;
		} else if (imageRect.right < frameRect.right) {
			dx = frameRect.right - imageRect.right;
		}
		if (imageRect.top > frameRect.top) {
			dy = frameRect.top - imageRect.top;
		} else if (imageRect.bottom < frameRect.bottom) {
			dy = frameRect.bottom - imageRect.bottom;
		}
		imageRect.offset(dx, dy);
	}
}

package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ViewFlow's CircleFlowIndicator (org.taptwo.android.widget; not served by any
 * registry): one dot per item of the ViewFlow it is given to, the current one filled and the
 * others drawn as rings. The ViewFlow tells it the item count and the current item on each
 * switch.
 */
public class CircleFlowIndicator extends View {
	private static final int DOT_COLOR = 0xFF888888;

	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;
	private int count;
	private int current;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
		// The attrs are passed on but never read, so the radius and grey colour are fixed, whereas
		// ViewFlow's CircleFlowIndicator reads its colours, radius and dot styles from XML
		// attributes.
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		spacing = 6 * density;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(DOT_COLOR);
		inactivePaint.setStyle(Paint.Style.STROKE);
		inactivePaint.setStrokeWidth(density);
		inactivePaint.setColor(DOT_COLOR);
	}

	/** Called by ViewFlow when its items or its current item change. */
	void onSwitched(int count, int current) {
		boolean resize = count != this.count;
		this.count = count;
		this.current = current;
		if (resize) {
			requestLayout();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing)
				+ getPaddingLeft() + getPaddingRight() + 2;
		int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom() + 2;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowWidth = count * 2 * radius + Math.max(0, count - 1) * spacing;
		float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float x = getPaddingLeft() + (innerWidth - rowWidth) / 2 + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, radius, i == current ? activePaint : inactivePaint);
			x += 2 * radius + spacing;
		}
	}
}

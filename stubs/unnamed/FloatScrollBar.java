package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for ViewPagerIndicator's ColorBar (com.shizhefei.view.indicator.slidebar.ColorBar,
 * renamed here; not served by any registry): a bar of one colour and a fixed height in pixels.
 * A width of 0 makes it as wide as the tab it marks. The position is always BOTTOM_FLOAT (the only
 * one there is): ScrollIndicatorView draws the bar along its bottom edge, over the tabs.
 */
public class FloatScrollBar implements ScrollBarParams {
	private final Paint paint = new Paint();
	private final int height;
	private final int width;

	/**
	 * ColorBar keeps its gravity and builds its bar View from the context; this stub ignores both
	 * position and context.
	 */
	public FloatScrollBar(Context context, int color, int height, int width,
			ScrollBarPosition position) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		this.height = height;
		this.width = width;
	}

	@Override
	public int getWidth(int tabWidth) {
		return width > 0 ? width : tabWidth;
	}

	@Override
	public int getHeight(int tabHeight) {
		return height > 0 ? height : tabHeight;
	}

	@Override
	public void draw(Canvas canvas, Rect bounds) {
		canvas.drawRect(bounds, paint);
	}
}

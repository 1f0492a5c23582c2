package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Stand-in for ViewPagerIndicator's ScrollBar (com.shizhefei.view.indicator.slidebar.ScrollBar,
 * renamed here; not served by any registry): the bar that ScrollIndicatorView draws at its
 * selected tab. ScrollBarPosition holds the one place the app asks for.
 */
public interface ScrollBarParams {
	/**
	 * Only BOTTOM_FLOAT exists here; the library's ScrollBar.Gravity also has top, bottom and
	 * centre positions.
	 */
	enum ScrollBarPosition {
		/** Along the bottom edge, drawn over the tabs. */
		BOTTOM_FLOAT
	}

	/** The bar's width under a tab of the given width. */
	int getWidth(int tabWidth);

	/** The bar's height at a tab of the given height. */
	int getHeight(int tabHeight);

	void draw(Canvas canvas, Rect bounds);
}

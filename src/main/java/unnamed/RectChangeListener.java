package unnamed;

import android.graphics.Rect;

/**
 * Callback that receives the rectangle each time the rectangle it watches changes.
 */
public interface RectChangeListener {
	void onRectChanged(Rect rect);
}

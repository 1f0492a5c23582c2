/*
 * Wraps a Scroller behind a small fling API. Through create, it picks a subclass that reports the
 * real velocity on API 14 and above; this base class always returns 0 as the velocity.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Scroller;

public class ScrollerCompat {
	Scroller scroller;

	ScrollerCompat(Context context) {
		scroller = new Scroller(context);
	}

	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	public boolean isFinished() {
		return scroller.isFinished();
	}

	public int getCurrentY() {
		return scroller.getCurrY();
	}

	public float getCurrentVelocity() {
		return 0;
	}

	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	public void abortAnimation() {
		scroller.abortAnimation();
	}

	public static ScrollerCompat create(Context context) {
		// ICE_CREAM_SANDWICH is API 14, the same level that ScrollerVelocityHelper targets.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new ScrollerCompatHoneycomb(context);
		}
		return new ScrollerCompat(context);
	}
}

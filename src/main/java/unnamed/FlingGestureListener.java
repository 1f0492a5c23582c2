/*
 * Feeds fling gestures into a GestureScroller. A fling restarts the scroller's fling from Y 0 with
 * the vertical velocity inverted and unbounded Y limits, then queues message 0, which
 * ScrollHandler keeps replaying until the fling ends.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	FlingGestureListener(GestureScroller controller) {
		this.controller = controller;
	}

	final GestureScroller controller;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		controller.lastY = 0;
		controller.scroller.fling(0, controller.lastY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		controller.sendAndRestart(0);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}
}

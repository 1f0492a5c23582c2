/*
 * Drives vertical scrolling from raw touch events and animated flings, reporting movement through
 * ScrollCallbacks. Touch moves are forwarded at once as pixel deltas. A fling or smoothScrollBy
 * starts the Scroller and sends a Handler message, and ScrollHandler then reads positions from the
 * Scroller and reports the differences. Message 0 is the animation phase: when the Scroller
 * finishes it calls finishScroll, which reports onScrollStop and queues message 1. When message 1
 * also finds the Scroller done, endScrolling reports onScrollIdle and clears the scrolling flag.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class GestureScroller {
	private final int flingMessage = 0;
	private final int idleMessage = 1;
	ScrollHandler handler = new ScrollHandler(this);
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new FlingGestureListener(this);
	private boolean scrolling;
	Scroller scroller;
	int lastY;
	private float lastTouchY;
	ScrollCallbacks listener;
	private Context context;

	public GestureScroller(Context context, ScrollCallbacks listener) {
		this.gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
	}

	/**
	 * Pending messages of both kinds are removed first, so only one message chain runs at a time.
	 */
	void sendAndRestart(int message) {
		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	private void cancelMessages() {
		handler.removeMessages(flingMessage);
		handler.removeMessages(idleMessage);
	}

	final void finishScroll() {
		listener.onScrollStop();
		sendAndRestart(idleMessage);
	}

	private void beginScrolling() {
		// The flag keeps onScrollStart to one call per scroll until endScrolling clears it.
		if (!scrolling) {
			scrolling = true;

			listener.onScrollStart();
		}
	}

	public void stop() {
		scroller.forceFinished(true);
	}

	public void smoothScrollBy(int distance, int duration) {
		scroller.forceFinished(true);
		lastY = 0;
		// A duration of 0 means the default of 400 ms. lastY starts at 0 to match the start Y, so
		// the first reported delta is measured from there.
		scroller.startScroll(0, 0, 0, distance, duration != 0 ? duration : 400);
		sendAndRestart(flingMessage);
		beginScrolling();
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);

		// The old Scroller is stopped before it is replaced, so no animation is left running on
		// it.
		scroller = new Scroller(context, interpolator);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// A new touch stops any animation and its message chain, and becomes the reference point
		// for move deltas.
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			cancelMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			int yMovement = (int) (event.getY() - lastTouchY);
			// lastTouchY only advances when a whole-pixel move was reported, so small moves add up
			// until they reach a pixel.
			if (yMovement != 0) {
				beginScrolling();
				listener.onScrollBy(yMovement);
				lastTouchY = event.getY();
			}
		}
		boolean flinged = gestureDetector.onTouchEvent(event);
		// Only an ACTION_UP that the detector didn't consume ends the scroll here. A fling ends
		// later through ScrollHandler instead.
		if ((flinged == false) && (event.getAction() == MotionEvent.ACTION_UP)) {
			finishScroll();
		}
		return true;
	}

	void endScrolling() {
		if (scrolling) {
			listener.onScrollIdle();
			scrolling = false;
		}
	}

}

/*
 * Shared by several screens through an untyped owner; onTouch ignores both owner and event and
 * returns false, leaving the event to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of a full-screen wait popup (the rankings' and the video list's): it lets
 * every touch through to the popup, which keeps the screen below from reacting.
 */
public class PopupTouchListener implements View.OnTouchListener {
	/** The screen or adapter that shows the popup. */
	final Object owner;

	public PopupTouchListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}

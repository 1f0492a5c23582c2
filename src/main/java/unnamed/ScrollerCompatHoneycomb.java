/*
 * Reports the Scroller's actual current velocity. ScrollerCompat.create returns this class on API
 * 14 and later.
 */
package unnamed;

import android.content.Context;

class ScrollerCompatHoneycomb extends ScrollerCompat {
	public ScrollerCompatHoneycomb(Context context) {
		super(context);
	}

	@Override
	public float getCurrentVelocity() {
		return ScrollerVelocityHelper.getVelocity(scroller);
	}
}

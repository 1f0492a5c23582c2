/*
 * Holds the API 14 Scroller.getCurrVelocity call, which is reached from ScrollerCompatHoneycomb.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Scroller;

class ScrollerVelocityHelper {

	@TargetApi(14)
	public static float getVelocity(Scroller scroller) {
		return scroller.getCurrVelocity();
	}

}

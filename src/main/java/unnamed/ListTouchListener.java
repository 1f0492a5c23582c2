/*
 * Consumes move events (action 2, ACTION_MOVE) on a row's comment list; all other actions pass
 * through.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return event.getAction() == 2;
	}
}

/*
 * Touch interceptor for the bottom popup that returns false for every event, so the window handles
 * each touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final PopupOnClickListener owner;

    PopupOutsideTouchListener(PopupOnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

/*
 * Touch interceptor for the second popup. It returns false for every event, leaving each touch to
 * the window.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener4 implements View.OnTouchListener {
    final PopupShowListener owner;

    PopupTouchListener4(PopupShowListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

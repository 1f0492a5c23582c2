/*
 * Closes the date popup with its exit animation when a touch is released. Returning true for every
 * event, including ACTION_DOWN, consumes the whole gesture, which is what makes the matching
 * ACTION_UP arrive here.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class DismissTouchListener implements OnTouchListener {
    final DatePopupWindow popupWindow;

    DismissTouchListener(DatePopupWindow instance) {
        this.popupWindow = instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            	this.popupWindow.animateDismiss();
                break;
        }
        return true;
    }
}

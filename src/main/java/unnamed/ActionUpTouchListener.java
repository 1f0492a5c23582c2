/*
 * Touch listener on the root layout of the bottom popup built by PopupOnClickListener. It reads
 * that listener's popup view and window when a finger lifts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;

class ActionUpTouchListener implements View.OnTouchListener {
    final PopupOnClickListener owner;

    ActionUpTouchListener(PopupOnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so only a lift hides the popup; down and move events
        // do nothing.
        if (event.getAction() == 1) {
            MainActivity.hidePopupWithAnimation(owner.activity, owner.popupView, owner.popupWindow);
        }
        // Returning true consumes every event, so views under the popup root never receive these
        // touches.
        return true;
    }
}

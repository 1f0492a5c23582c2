/*
 * Hides the history screen's popup when a touch on the view is released.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

public class PopupTouchListener2 implements View.OnTouchListener {
    final ChangciHistoryRecordsActivity activity ;
    private final View anchor;
    public PopupTouchListener2(ChangciHistoryRecordsActivity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    @Override
   public boolean onTouch(View v, MotionEvent event) {
      // Only ACTION_UP hides it, so one tap calls hidePopup once rather than also on down and
      // move.
      if (event.getAction() == MotionEvent.ACTION_UP) {
         ChangciHistoryRecordsActivity.hidePopup(activity,anchor,  ChangciHistoryRecordsActivity.getPopupWindow(activity));
      }
      // Returning true consumes every touch event, including down and move ones that cause no
      // action.
      return true;
   }
}

/*
 * Touch listener for the history screen that consumes no events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

public class HistoryTouchListener implements View.OnTouchListener {

    final ChangciHistoryRecordsActivity activity;
    public HistoryTouchListener(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
   public boolean onTouch(View v, MotionEvent event) {
      // false keeps each event flowing to the list's own scrolling and item clicks.
      return false;
   }
}

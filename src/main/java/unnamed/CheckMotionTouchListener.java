/*
 * Touch listener for the motion-check screen that takes no action on any event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.CheckMotionActivity;

public class CheckMotionTouchListener implements View.OnTouchListener {

    final CheckMotionActivity activity ;
    public CheckMotionTouchListener(CheckMotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's own handling and click
        // listeners still run.
        return false;
    }
}

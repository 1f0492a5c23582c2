/*
 * Touch listener that dismisses the curve popup on any touch unless pendingFlag is set, which
 * CurveDataHandler does while sample points arrive; it never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.CurveActivity;

public class TouchDismissListener implements View.OnTouchListener {
    final CurveActivity activity;

    public TouchDismissListener(CurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.pendingFlag) {
            CurveActivity.getPopupWindow(activity).dismiss();
        }
        return false;
    }
}

/*
 * Touch listener that never consumes events: it returns false for every touch, so the view and its
 * parents handle it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.CurveActivity;

public class NoOpTouchListener implements View.OnTouchListener {
    final CurveActivity activity;

    public NoOpTouchListener(CurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

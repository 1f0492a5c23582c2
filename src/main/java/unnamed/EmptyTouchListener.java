/*
 * Touch listener for the binding screen that ignores every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

public class EmptyTouchListener implements View.OnTouchListener {
    final BindingDeviceActivity activity ;
    public EmptyTouchListener(BindingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the event continue to the view's normal touch and click handling.
        return false;
    }

}

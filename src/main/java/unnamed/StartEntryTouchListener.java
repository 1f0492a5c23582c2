/*
 * Touch listener for the StartEntry screen that takes no action and returns false, so every event
 * passes on unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.StartEntry;

/*
 * 触摸事件监听
 */
public class StartEntryTouchListener implements View.OnTouchListener {
    final StartEntry activity;

    public StartEntryTouchListener(StartEntry startEntry) {
        activity = startEntry;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}

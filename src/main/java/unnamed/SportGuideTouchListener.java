/*
 * Touch listener for the sport guide screen that ignores each event and returns false, so touches
 * stay unconsumed and reach the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.SportGuideActivity;

public class SportGuideTouchListener implements View.OnTouchListener {
    final SportGuideActivity activity;

    public SportGuideTouchListener(SportGuideActivity sportGuideActivity) {
        activity = sportGuideActivity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}

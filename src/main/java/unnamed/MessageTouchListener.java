/*
 * Touch listener that returns false for every event, so touches pass on to the view's own
 * handling; the stored activity is never read.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.MessageActivity;

public class MessageTouchListener implements View.OnTouchListener {
    final MessageActivity activity;

    public MessageTouchListener(MessageActivity person) {
        activity = person;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}

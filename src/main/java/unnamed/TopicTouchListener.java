/*
 * Touch listener for the topic screen that does nothing and returns false, leaving every event to
 * the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.TopicActivity;

public class TopicTouchListener implements View.OnTouchListener {

	final TopicActivity activity;

	public TopicTouchListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return false;
	}
}

/*
 * Hides the topic detail screen's soft keyboard when a touch on the watched view ends.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.TopicDetailActivity;

public class KeyboardHideTouchListener implements View.OnTouchListener {

	final TopicDetailActivity activity;

	public KeyboardHideTouchListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TopicDetailActivity.hideKeyboard((Activity) activity);
		}
		// Returning false leaves the event unconsumed, so the view still handles it normally.
		return false;
	}
}

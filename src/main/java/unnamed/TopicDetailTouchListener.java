/*
 * Touch listener for the topic detail screen that does nothing and returns false, so every event
 * goes on to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.TopicDetailActivity;

public class TopicDetailTouchListener implements View.OnTouchListener {

	final TopicDetailActivity activity;
	
	public TopicDetailTouchListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

  @Override
  public boolean onTouch(View v, MotionEvent event) {
      return false;
  }
}

/*
 * Touch listener for the post screen that returns false, leaving every touch to the view's default
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.PostActivity;

public class PostTouchListener implements View.OnTouchListener {
	final PostActivity activity;
	
	public PostTouchListener(PostActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}

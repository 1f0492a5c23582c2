/*
 * Touch listener for the new-friend screen that always returns false, so every touch passes on to
 * the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.NewFriendActivity;

public class NewFriendTouchListener implements View.OnTouchListener {
	final NewFriendActivity activity;
	
	public NewFriendTouchListener(NewFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}

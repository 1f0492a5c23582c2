/*
 * Touch listener for the achievement fragment that never consumes an event: onTouch always returns
 * false, so the view's own handling goes on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.fragment.AchieveFragment;

public class AchieveTouchListener implements View.OnTouchListener {
	final AchieveFragment fragment;
	
	public AchieveTouchListener(AchieveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}

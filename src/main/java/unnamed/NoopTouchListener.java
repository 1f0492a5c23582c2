/*
 * Gives SettingActivity a touch listener that reacts to nothing. Because it returns false, every
 * touch falls through to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.SettingActivity;

public class NoopTouchListener implements View.OnTouchListener {
	final SettingActivity activity;

	public NoopTouchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

		return false;
	}
}

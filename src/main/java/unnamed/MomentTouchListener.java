/*
 * Touch listener for the moment screen that never consumes an event; returning false lets the
 * view's normal handling go on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.MomentActivity;

public class MomentTouchListener implements View.OnTouchListener {
	final MomentActivity activity;
	
	public MomentTouchListener(MomentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}

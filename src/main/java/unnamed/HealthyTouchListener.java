/*
 * Touch listener for the healthy fragment that never consumes an event: onTouch always returns
 * false, so the view's own handling goes on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.fragment.HealthyFragment;

public class HealthyTouchListener implements View.OnTouchListener {
	final HealthyFragment fragment;
	
	public HealthyTouchListener(HealthyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}

/*
 * Returning false never consumes the touch, so each event continues to the popup view's own
 * onTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

/**
 * Lets every touch on the connecting popup through.
 */
public class PopupTouchInterceptor implements View.OnTouchListener {
	final BindingDeviceActivity activity;

	public PopupTouchInterceptor(BindingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}

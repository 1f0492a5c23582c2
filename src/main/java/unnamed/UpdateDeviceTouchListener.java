/*
 * Touch listener for the device update screen that does nothing and returns false, so events reach
 * the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.UpdateDeviceActivity;

public class UpdateDeviceTouchListener implements View.OnTouchListener {

	final UpdateDeviceActivity activity;
	
	public UpdateDeviceTouchListener(UpdateDeviceActivity activity) {
		this.activity = activity;
	}

  @Override
  public boolean onTouch(View v, MotionEvent event) {
      return false;
  }
}

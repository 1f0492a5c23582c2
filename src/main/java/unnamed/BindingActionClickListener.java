/*
 * Click listener that calls showDeviceList on BindingDeviceActivity and leaves the scan and the
 * list to the activity.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

/**
 * The binding screen's action button scans again.
 */
public class BindingActionClickListener implements View.OnClickListener {
	final BindingDeviceActivity activity;

	public BindingActionClickListener(BindingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDeviceList();
	}
}

/*
 * Only message 0 does anything, and it shows the device list; messages with any other what value
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

/**
 * Message 0, a second after the binding screen opens: scan and show the found sensors.
 */
public class ScanHandler extends Handler {
	final BindingDeviceActivity activity;

	public ScanHandler(BindingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			activity.showDeviceList();
		}
	}
}

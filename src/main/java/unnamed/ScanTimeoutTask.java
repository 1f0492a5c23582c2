/*
 * Clears the activity's scanning flag and stops the Bluetooth LE scan with the activity's own scan
 * callback. It writes the status text only when no device was collected and that view exists, then
 * asks for the options menu to be rebuilt.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

/**
 * Ends a scan of the binding screen; says so when it found nothing.
 */
public class ScanTimeoutTask implements Runnable {
	final BindingDeviceActivity activity;

	public ScanTimeoutTask(BindingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scanning = false;
		BindingDeviceActivity.getBluetoothAdapter(activity).stopLeScan(BindingDeviceActivity.getScanCallback(activity));
		if (BindingDeviceActivity.getDevices(activity).isEmpty() && BindingDeviceActivity.getStatusText(activity) != null) {
			BindingDeviceActivity.getStatusText(activity).setText("没有搜索到设备");
		}
		activity.invalidateOptionsMenu();
	}
}

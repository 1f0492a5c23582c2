/*
 * Stops the LE scan tied to the activity's scan callback whenever the device popup is dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

public class ScanStopOnDismissListener implements PopupWindow.OnDismissListener {

    final BindingDeviceActivity activity;
    public ScanStopOnDismissListener(BindingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        BindingDeviceActivity.getBluetoothAdapter(activity).stopLeScan(BindingDeviceActivity.getScanCallback(activity));
    }
}

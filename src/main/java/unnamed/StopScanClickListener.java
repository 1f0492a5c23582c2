/*
 * On click, stops the Bluetooth LE scan and closes the device popup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

public class StopScanClickListener implements View.OnClickListener {
   final BindingDeviceActivity activity ;
   public StopScanClickListener(BindingDeviceActivity activity) {
      this.activity = activity;
   }

   /**
    * Suppresses the lint NewApi check for the stopLeScan call.
    */
   @SuppressLint("NewApi")
   @Override
   public void onClick(View v) {
      // The scan is stopped before the popup closes, so no more results reach the device list.
      BindingDeviceActivity.getBluetoothAdapter(activity).stopLeScan(BindingDeviceActivity.getScanCallback(activity));
      BindingDeviceActivity.getDevicePopup(activity).dismiss();

   }
}

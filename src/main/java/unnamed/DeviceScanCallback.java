/*
 * Receives Bluetooth LE scan results and hands each one to the UI thread for processing.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

public class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
   final BindingDeviceActivity activity ;
   public DeviceScanCallback(BindingDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLeScan(BluetoothDevice device, int rssi,
         byte[] scanRecord) {
      // The scan callback is not guaranteed to run on the UI thread, so the list and adapter
      // updates are posted there.
      activity.runOnUiThread(new ScanResultRunnable(this, scanRecord, device,
            rssi));

   }
}

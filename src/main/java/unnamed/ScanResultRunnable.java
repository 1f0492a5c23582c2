/*
 * Runs on the UI thread for each scan result. It reads a two-byte type tag from the scan record
 * and adds each new, named device to the activity's parallel device and name lists. It then
 * updates the adapter's signal strength for that device.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

class ScanResultRunnable implements Runnable {
   private final byte[] data;
   private final BluetoothDevice device;
   private final int rssi;
   final DeviceScanCallback owner ;
   ScanResultRunnable(DeviceScanCallback owner, byte[] data, BluetoothDevice device,
         int rssi) {
      this.owner = owner ;
      this.data = data;
      this.device = device;
      this.rssi = rssi;
   }

   @Override
   public void run() {
      String deviceName;
      // Bytes that the record does not reach stay zero, e.g. a 12-byte record sets only checkc[1].
      byte[] checkc = new byte[2];

      // bytes 11 and 12 of the scan record, in reverse order, hold the device type
      int j = 1;
      for (int i = 0; i < data.length; i++) {

         if (i >= 11 && i <= 12) {
            checkc[j--] = data[i];

         }
      }
      // Decodes with the platform default charset; e.g. data[11]=0x41 and data[12]=0x42 give "BA".
      deviceName = new String(checkc);


      // Only devices not already in the list are considered, so a repeated scan of the same device
      // adds nothing.
      if (!BindingDeviceActivity.getDevices(owner.activity).contains(device)&& device!=null) {
         if (TextUtils.isEmpty(device.getName())) {
         } else {

            // Device and tag are added together, so one index finds both in each list.
            BindingDeviceActivity.getDevices(owner.activity).add(device);
            BindingDeviceActivity.getNames(owner.activity).add(deviceName);
         }
         if (BindingDeviceActivity.getDeviceAdapter(owner.activity)!=null) {
            BindingDeviceActivity.getDeviceAdapter(owner.activity).notifyDataSetChanged();
         }
      }
      // The signal strength is updated on every result, even for devices already listed.
      if (BindingDeviceActivity.getDeviceAdapter(owner.activity)!=null) {
         BindingDeviceActivity.getDeviceAdapter(owner.activity).updateRssi(device.getAddress(), rssi);
      }
   }

}

/*
 * Runs on the UI thread for one scan hit: it pulls a two-byte string from the scan record, adds
 * devices that have a name and are not yet listed together with that string, and updates the
 * adapter's signal strength for the device.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.example.kulangxiaoyu.activity.MainActivity;

class ScanResultTask implements Runnable
{
  final BleScanCallback callback;
  private final byte[] scanRecord;
  private final BluetoothDevice device;
  private final int rssi;

  ScanResultTask(BleScanCallback paramBleScanCallback, byte[] paramArrayOfByte, BluetoothDevice paramBluetoothDevice, int paramInt)
  {
    this.callback = paramBleScanCallback;
    this.scanRecord = paramArrayOfByte;
    this.device = paramBluetoothDevice;
    this.rssi = paramInt;
  }

  @Override
  public void run()
  {
    // bytes 11 and 12 of the scan record, in reverse order
    byte[] arrayOfByte = new byte[2];
    int i = 1;
    // Bytes are copied as the loop reaches them, index 11 into slot 1 and index 12 into slot 0;
    // for a record shorter than 13 bytes, the unfilled slots stay zero.
    for (int j = 0; j < this.scanRecord.length; j++)
    {
      if ((j < 11) || (j > 12))
        continue;
      arrayOfByte[i] = this.scanRecord[j];
      i--;
    }
    // The two bytes are decoded with the platform default charset.
    String str = new String(arrayOfByte);
    if ((!MainActivity.getFoundDevices(this.callback.activity).contains(this.device)) && (this.device != null))
    {
      if (!TextUtils.isEmpty(this.device.getName()))
      {
        MainActivity.getFoundDevices(this.callback.activity).add(this.device);
        MainActivity.getPathList(this.callback.activity).add(str);
      }
      if (MainActivity.getDeviceListAdapter(this.callback.activity) != null)
        MainActivity.getDeviceListAdapter(this.callback.activity).notifyDataSetChanged();
    }
    if (MainActivity.getDeviceListAdapter(this.callback.activity) != null)
      MainActivity.getDeviceListAdapter(this.callback.activity).updateRssi(this.device.getAddress(), this.rssi);
  }
}

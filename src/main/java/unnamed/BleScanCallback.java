/*
 * Receives BLE scan results and hands each device, its signal strength and raw record to the UI
 * thread as a ScanResultTask, which updates the activity's device list.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.example.kulangxiaoyu.activity.MainActivity;

public class BleScanCallback implements BluetoothAdapter.LeScanCallback
{
  final MainActivity activity;

  public BleScanCallback(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onLeScan(BluetoothDevice paramBluetoothDevice, int paramInt, byte[] paramArrayOfByte)
  {
    this.activity.runOnUiThread(new ScanResultTask(this, paramArrayOfByte, paramBluetoothDevice, paramInt));
  }
}

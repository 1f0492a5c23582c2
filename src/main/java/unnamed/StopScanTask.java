/*
 * Ends a scan: it clears the scanning flag, stops the LE scan, shows a no-device message in the
 * popup when nothing was found, and rebuilds the options menu.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

public class StopScanTask implements Runnable
{
  final MainActivity activity;

  public StopScanTask(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void run()
  {
    MainActivity.setScanning(this.activity, false);
    MainActivity.getBluetoothAdapter(this.activity).stopLeScan(MainActivity.getLeScanCallback(this.activity));
    if (MainActivity.getFoundDevices(this.activity).isEmpty())
      MainActivity.getPopupText(this.activity).setText("没有搜索到设备");
    this.activity.invalidateOptionsMenu();
  }
}

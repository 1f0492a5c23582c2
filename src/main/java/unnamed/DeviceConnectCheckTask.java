/*
 * Checks whether the app holds a device connection object: without one it calls showUpdateDialog,
 * but only when BLE is supported, and with one it refreshes the device button.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

public class DeviceConnectCheckTask implements Runnable
{
  final MainActivity activity;

  public DeviceConnectCheckTask(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void run()
  {
    if (MainActivity.getApp(this.activity).currentLocation == null)
    {
      if (this.activity.bleSupported)
        this.activity.showUpdateDialog();
    }
    else
      MainActivity.refreshDeviceButton(this.activity);
  }
}

/*
 * When a device is connected, the click toggles the device drawer and reports the connected state
 * to the controller; otherwise it calls showUpdateDialog.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;

public class ScanButtonClickListener implements View.OnClickListener
{
  final MainActivity activity;

  public ScanButtonClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.connected)
    {
      MainActivity.getDeviceController(this.activity).toggleDrawer();
      // Inside this branch, connected is always true.
      MainActivity.getDeviceController(this.activity).onConnectionChanged(this.activity.connected);
    }
    else
    {
      this.activity.showUpdateDialog();
    }
  }
}

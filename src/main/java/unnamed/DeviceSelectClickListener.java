/*
 * Handles a tap that confirms a device choice: it connects to the selected found device over GATT,
 * brings the app's map type in line with that device's path-list entry, then replaces the update
 * popup with the share popup.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.app.MyApplication;

public class DeviceSelectClickListener implements View.OnClickListener
{
  final MainActivity activity;

  public DeviceSelectClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // -1 means no row is selected, so the tap does nothing.
    if (this.activity.selectedIndex != -1)
    {
      MainActivity.getApp(this.activity).productTypeChanged = false;
      BluetoothDevice localBluetoothDevice = (BluetoothDevice)MainActivity.getFoundDevices(this.activity).get(this.activity.selectedIndex);
      MainActivity.getApp(this.activity).currentLocation = new GattCharacteristicManager(MainActivity.getApp(this.activity), localBluetoothDevice);
      MainActivity.getApp(this.activity).currentLocation.connect(this.activity);
      // The same index reads both lists, so they must stay aligned. With mapType "KU" and entry
      // "M3", the strings differ, so mapType is set to "KU" again and productTypeChanged still
      // becomes true.
      if (!MyApplication.getInstance().mapType.contentEquals((CharSequence)MainActivity.getPathList(this.activity).get(this.activity.selectedIndex)))
      {
        if ("M3".contentEquals((CharSequence)MainActivity.getPathList(this.activity).get(this.activity.selectedIndex)))
          MyApplication.getInstance().mapType = "KU";
        else
          MyApplication.getInstance().mapType = ((String)MainActivity.getPathList(this.activity).get(this.activity.selectedIndex));
        MainActivity.getApp(this.activity).productTypeChanged = true;
      }
      MainActivity.getUpdatePopup(this.activity).dismiss();
      MainActivity.showSharePopupFor(this.activity);
    }
  }
}

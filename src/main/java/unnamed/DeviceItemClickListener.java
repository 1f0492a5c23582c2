/*
 * Toggles the selected row in the device list and pushes the new choice to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.MainActivity;

public class DeviceItemClickListener implements AdapterView.OnItemClickListener
{
  final MainActivity activity;

  public DeviceItemClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Tapping the selected row again clears the selection to -1; for example, with row 2 selected,
    // tapping 2 gives -1 and tapping 3 gives 3.
    if (this.activity.selectedIndex == paramInt)
      this.activity.selectedIndex = -1;
    else
      this.activity.selectedIndex = paramInt;
    MainActivity.getDeviceListAdapter(this.activity).setSelected(this.activity.selectedIndex);
  }
}

/*
 * Cleans up when the device popup closes: scanning stops, both device lists are emptied together
 * so their indices stay aligned, and the pull-to-refresh view is told to finish.
 */
package unnamed;

import android.widget.PopupWindow;

import com.example.kulangxiaoyu.activity.MainActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener
{
  final MainActivity activity;

  public PopupDismissListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onDismiss()
  {
    MainActivity.getBluetoothAdapter(this.activity).stopLeScan(MainActivity.getLeScanCallback(this.activity));
    MainActivity.getFoundDevices(this.activity).clear();
    MainActivity.getPathList(this.activity).clear();
    MainActivity.getRefreshView(this.activity).finishRefresh();
  }
}

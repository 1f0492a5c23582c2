/*
 * Closes the device popup: scanning stops first so no further results reach the list, then the
 * popup is hidden with an animation relative to the captured anchor view.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;

public class ShowPopupClickListener2 implements View.OnClickListener
{
  final MainActivity activity;
  private final View anchor;

  public ShowPopupClickListener2(MainActivity paramMainActivity, View paramView)
  {
    this.activity = paramMainActivity;
    this.anchor = paramView;
  }

  @Override
  public void onClick(View paramView)
  {
    MainActivity.getBluetoothAdapter(this.activity).stopLeScan(MainActivity.getLeScanCallback(this.activity));
    MainActivity.hidePopupWithAnimation(this.activity, this.anchor, MainActivity.getUpdatePopup(this.activity));
  }
}

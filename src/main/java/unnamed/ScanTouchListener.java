/*
 * Touch listener that lets every event through by returning false, leaving the view to handle
 * touches as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;

public class ScanTouchListener implements View.OnTouchListener
{
  final MainActivity activity;

  public ScanTouchListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}

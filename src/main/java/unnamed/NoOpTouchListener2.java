/*
 * Touch listener that never consumes events: returning false lets the view and its other listeners
 * handle every touch as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.LoginActivity;

public class NoOpTouchListener2 implements View.OnTouchListener
{
  final LoginActivity activity;

  public NoOpTouchListener2(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}

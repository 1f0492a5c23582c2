/*
 * Dismisses a popup once its animation finishes, so the animation plays out fully before the
 * window disappears; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.example.kulangxiaoyu.activity.MainActivity;

public class DismissAnimationListener2
  implements Animation.AnimationListener
{
  final MainActivity activity;
  private final PopupWindow popup;

  public DismissAnimationListener2(MainActivity paramMainActivity, PopupWindow paramPopupWindow)
  {
    this.activity = paramMainActivity;
    this.popup = paramPopupWindow;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // An animation with repeats calls this only after its final repeat, so the popup closes once.
    this.popup.dismiss();
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
  }
}

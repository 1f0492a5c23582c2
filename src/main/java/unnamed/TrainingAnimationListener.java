/*
 * Dismisses the TrainingPageAdapter's popupWindow once the animation it listens to ends, so the
 * popup stays shown while the animation plays; start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.example.kulangxiaoyu.adapter.TrainingPageAdapter;

public class TrainingAnimationListener
  implements Animation.AnimationListener
{
  final TrainingPageAdapter adapter;
  
  public TrainingAnimationListener(TrainingPageAdapter paramTrainingPageAdapter)
  {
  this.adapter = paramTrainingPageAdapter;
  }

  public void onAnimationEnd(Animation paramAnimation)
  {
    adapter.popupWindow.dismiss();
  }

  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public void onAnimationStart(Animation paramAnimation)
  {
  }
}

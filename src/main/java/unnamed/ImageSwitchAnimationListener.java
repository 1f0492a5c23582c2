/*
 * Swaps an ImageView's picture to a fixed resource once an animation ends, so the old image stays
 * visible during the animation and the new one appears only afterwards.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.example.kulangxiaoyu.activity.MainActivity;

public class ImageSwitchAnimationListener
  implements Animation.AnimationListener
{
  final MainActivity activity;
  private final ImageView imageView;
  private final int resId;

  public ImageSwitchAnimationListener(MainActivity paramMainActivity, ImageView paramImageView, int paramInt)
  {
    this.activity = paramMainActivity;
    this.imageView = paramImageView;
    this.resId = paramInt;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // resId is fixed at construction, so each target image needs its own listener.
    this.imageView.setImageResource(this.resId);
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

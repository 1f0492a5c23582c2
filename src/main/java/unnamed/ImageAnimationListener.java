/*
 * Swaps an image once its animation finishes, and mirrors the animation's running state in the
 * activity's animating flag.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.example.kulangxiaoyu.activity.CheckMotionActivity;

public class ImageAnimationListener implements Animation.AnimationListener {
    private final ImageView imageView;
    private final int imageRes;
    final CheckMotionActivity activity ;
    public ImageAnimationListener(CheckMotionActivity activity, ImageView imageView, int imageRes) {
        this.activity = activity;
        this.imageView = imageView;
        this.imageRes = imageRes ;
    }

    @Override
   public void onAnimationEnd(Animation animation) {
      // The new resource is set only at the end, so the old image stays visible while the
      // animation plays.
      imageView.setImageResource(imageRes);
      activity.animating = false;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {

   }

   @Override
   public void onAnimationStart(Animation animation) {
      // Set true here and false at the end, so the activity can tell whether an animation is in
      // progress.
      activity.animating = true;
   }

}

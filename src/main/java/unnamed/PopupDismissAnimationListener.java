/*
 * Dismisses a popup window once its animation has ended.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

public class PopupDismissAnimationListener implements Animation.AnimationListener {

    private final PopupWindow window;
    final ChangciHistoryRecordsActivity activity ;
    public PopupDismissAnimationListener(ChangciHistoryRecordsActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window ;
    }

    @Override
   public void onAnimationEnd(Animation animation) {
      // Dismissing only here keeps the window on screen for the whole animation; dismissing
      // earlier would cut the animation off.
      window.dismiss();
   }

   @Override
   public void onAnimationRepeat(Animation animation) {

   }

   @Override
   public void onAnimationStart(Animation animation) {

   }

}

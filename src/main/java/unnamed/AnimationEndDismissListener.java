/*
 * Dismisses the date popup only when the animation it listens to finishes, so
 * DatePopupWindow.animateDismiss can play its exit animation before the window closes; start and
 * repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

class AnimationEndDismissListener implements Animation.AnimationListener {
    final DatePopupWindow popupWindow;
    AnimationEndDismissListener(DatePopupWindow instance) {
        this.popupWindow = instance;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    	popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

/*
 * Animation listener that dismisses the curve activity's popup window only when the animation
 * ends, so the popup stays visible throughout; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.example.kulangxiaoyu.activity.CurveActivity;

public class DismissAnimationListener implements Animation.AnimationListener {

    final CurveActivity activity;

    public DismissAnimationListener(CurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CurveActivity.getPopupWindow(activity).dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

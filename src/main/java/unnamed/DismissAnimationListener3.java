/*
 * Waits for a SettingActivity animation to finish before dismissing that activity's popup window.
 * The popup therefore stays on screen for the whole animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.example.kulangxiaoyu.activity.SettingActivity;

public class DismissAnimationListener3 implements  Animation.AnimationListener {
    final SettingActivity activity;

    public DismissAnimationListener3(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The popup is fetched at animation end, so whatever window the activity holds at that
        // moment is the one dismissed.
        SettingActivity.getPopupWindow(activity).dismiss();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Animation listener that dismisses the StartEntry history popup once the animation ends, so the
 * popup stays shown while it plays; the start and repeat callbacks are left empty.
 */
package unnamed;

import android.view.animation.Animation;

import com.example.kulangxiaoyu.activity.StartEntry;

/*
 * 退出动画
 */
public class StartEntryAnimationListener implements Animation.AnimationListener {
	final StartEntry activity;

	public StartEntryAnimationListener(StartEntry startEntry) {
		activity = startEntry;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		StartEntry.getHistoryPopup(activity).dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}

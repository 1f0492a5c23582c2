/*
 * Runnable that dismisses the moment screen's popup window, so the closing can be posted or
 * scheduled instead of done inline.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MomentActivity;

public class MomentDismissRunnable implements Runnable {
	final MomentActivity activity;
	
	public MomentDismissRunnable(MomentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MomentActivity.getPopupWindow(this.activity).dismiss();
	}
}

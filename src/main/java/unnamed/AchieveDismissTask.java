/*
 * Runnable posted by the tab listener that closes the fragment's popup window when it runs,
 * reaching the fragment through that listener.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.AchieveFragment;

class AchieveDismissTask implements Runnable {
	final AchieveTabCheckListener outer;

	AchieveDismissTask(AchieveTabCheckListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		AchieveFragment.getPopupWindow(outer.fragment).dismiss();
	}

}

/*
 * Runnable that calls resetRefresh on the moment screen's list view, ending its refresh state when
 * it runs.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MomentActivity;

public class MomentRefreshRunnable implements Runnable {
	final MomentActivity activity;
	
	public MomentRefreshRunnable(MomentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MomentActivity.getListView(this.activity).resetRefresh();
	}
}

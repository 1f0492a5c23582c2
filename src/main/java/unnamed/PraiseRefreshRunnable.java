/*
 * Runs on the delay scheduled by PraiseDetailDelayedListener.onRefresh. It first resets the list
 * view's refresh state, then asks the activity to reload the praise list.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;

class PraiseRefreshRunnable implements Runnable {
	final PraiseDetailDelayedListener listener;
	PraiseRefreshRunnable(PraiseDetailDelayedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		PraiseDetailActivity.getListView(listener.activity).resetRefresh();
		listener.activity.reloadPraiseList();
	}
}

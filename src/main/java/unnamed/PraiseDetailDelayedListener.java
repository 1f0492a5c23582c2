/*
 * Connects refresh events to PraiseDetailActivity. A pull to refresh reloads the list after a
 * one-second delay, and a finished refresh asks for the next page.
 */
package unnamed;

import android.os.Handler;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;

public class PraiseDetailDelayedListener implements RefreshCallback {
	final PraiseDetailActivity activity;

	public PraiseDetailDelayedListener(PraiseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's looper, so PraiseRefreshRunnable runs on
		// that thread 1000 ms later.
		new Handler().postDelayed(new PraiseRefreshRunnable(this), 1000);
	}

	@Override
	public void onRefreshFinished() {
		activity.loadNextPage();
	}
}

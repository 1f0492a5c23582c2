/*
 * Runnable that calls resetRefresh on the new-friend screen's list view, so the reset can be
 * posted as a task.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.NewFriendActivity;

public class NewFriendRefreshRunnable implements Runnable {
	final NewFriendActivity activity;
	
	public NewFriendRefreshRunnable(NewFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NewFriendActivity.getListView(this.activity).resetRefresh();
	}
}

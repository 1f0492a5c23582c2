/*
 * Stops the list's refresh state by calling resetRefresh on the activity's list view; being a
 * Runnable, it can be posted to run later.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.BeFriendsListActivity;

/**
 * Ends the pull-to-refresh of the list of users who added me.
 */
public class RefreshTask implements Runnable {
	final BeFriendsListActivity activity;

	public RefreshTask(BeFriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BeFriendsListActivity.getListView(activity).resetRefresh();
	}
}

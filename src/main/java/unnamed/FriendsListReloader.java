/*
 * Runnable that, when run, calls resetRefresh on the activity's friends list view. It keeps no
 * state apart from the activity reference.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FriendsListActivity;

public class FriendsListReloader implements Runnable {
	final FriendsListActivity activity;

	public FriendsListReloader(FriendsListActivity friendsListActivity) {
		this.activity = friendsListActivity;
	}

	@Override
	public void run() {
		FriendsListActivity.getFriendsList(activity).resetRefresh();
	}
}

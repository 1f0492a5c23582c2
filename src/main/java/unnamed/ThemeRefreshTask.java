/*
 * Delayed refresh step: resets the theme list's refresh state, then reloads the posts.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ThemeActivity;

class ThemeRefreshTask implements Runnable {

	final ThemeRefreshCallback owner;

	ThemeRefreshTask(ThemeRefreshCallback activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		ThemeActivity.getListView(owner.activity).resetRefresh();
		owner.activity.refreshPosts();
	}
}

/*
 * Handles pull-to-refresh for ThemeActivity. A refresh runs one second later through
 * ThemeRefreshTask, and a finished refresh loads the next page.
 */
package unnamed;

import android.os.Handler;

import com.example.kulangxiaoyu.activity.ThemeActivity;

public class ThemeRefreshCallback implements RefreshCallback {

	final ThemeActivity activity;

	public ThemeRefreshCallback(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();

		handler.postDelayed(new ThemeRefreshTask(this), 1000L);
	}

	@Override
	public void onRefreshFinished() {
		activity.loadNextPage();
	}
}

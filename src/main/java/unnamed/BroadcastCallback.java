package unnamed;

import com.example.kulangxiaoyu.views.RefreshableView;

public interface BroadcastCallback {
	/**
	 * Called when the user pulls the RefreshableView down far enough to refresh.
	 */
	void onRefresh(RefreshableView view);
}

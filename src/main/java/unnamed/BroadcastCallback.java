package unnamed;

import com.example.kulangxiaoyu.views.RefreshableView;

public interface BroadcastCallback {
	/**
	 * Receives the RefreshableView once it is ready for use.
	 */
	void onRefreshableViewReady(RefreshableView view);
}

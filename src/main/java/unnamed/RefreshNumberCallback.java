/*
 * On a refresh it flags the adapter's popup as dismissed and asks the adapter for rank type 0
 * again; the finished callback is empty, so nothing follows the request here.
 */
package unnamed;

import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class RefreshNumberCallback implements RefreshCallback {
	final AthleticsAdapter adapter;

	public RefreshNumberCallback(AthleticsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRefresh() {
		// Marks the popup as dismissed before requesting rank type 0, the one this callback is
		// tied to.
		AthleticsAdapter.setPopupDismissed(adapter, true);
		adapter.requestRank(0);
	}

	@Override
	public void onRefreshFinished() {
	}
}

/*
 * On pull-to-refresh, marks the adapter's popup as dismissed and requests ranking type 1 again. A
 * finished refresh needs no action.
 */
package unnamed;

import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class RefreshOneCallback implements RefreshCallback {
	final AthleticsAdapter adapter;

	public RefreshOneCallback(AthleticsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRefresh() {
		AthleticsAdapter.setPopupDismissed(adapter, true);
		adapter.requestRank(1);
	}

	@Override
	public void onRefreshFinished() {
	}
}

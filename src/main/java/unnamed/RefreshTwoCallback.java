/*
 * On pull-to-refresh, marks the adapter's popup as dismissed and requests ranking type 2 again. A
 * finished refresh needs no action.
 */
package unnamed;

import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class RefreshTwoCallback implements RefreshCallback {
	final AthleticsAdapter adapter;

	public RefreshTwoCallback(AthleticsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRefresh() {
		AthleticsAdapter.setPopupDismissed(adapter, true);
		adapter.requestRank(2);
	}

	@Override
	public void onRefreshFinished() {
	}
}

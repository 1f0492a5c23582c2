/*
 * Redraws its WheelView when the adapter reports changes. It passes false for an ordinary change
 * and true when the data is invalidated.
 */
package unnamed;

import android.database.DataSetObserver;

import com.example.kulangxiaoyu.views.WheelView;

public class WheelDataObserver extends DataSetObserver {
	
	public WheelDataObserver(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	final WheelView wheelView;

	@Override
	public void onChanged() {
		wheelView.invalidateWheel(false);
	}

	@Override
	public void onInvalidated() {
		wheelView.invalidateWheel(true);
	}
}

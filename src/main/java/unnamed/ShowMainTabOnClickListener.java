/*
 * Switches the main screen to the todayTab button of MainActivity's tab group. The adapter's
 * context must be a MainActivity, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class ShowMainTabOnClickListener implements View.OnClickListener {
	final AthleticsAdapter adapter;

	public ShowMainTabOnClickListener(AthleticsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) AthleticsAdapter.contextOf(adapter)).tabGroup.check(R.id.todayTab);
	}
}

/*
 * On a click it asks the adapter which button of the radio group is checked, then starts a share
 * with option 2 and that index, both through the adapter's static helpers.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class SortOption2ClickListener implements View.OnClickListener {
	final AthleticsAdapter adapter;
	private final RadioGroup radioGroup;

	public SortOption2ClickListener(AthleticsAdapter adapter, RadioGroup radioGroup) {
		this.adapter = adapter;
		this.radioGroup = radioGroup;
	}

	@Override
	public void onClick(View v) {
		// The first argument, 2, selects the third share option. The other options' listeners
		// pass 0 and 1.
		int index = AthleticsAdapter.checkedIndexOf(adapter, radioGroup);
		AthleticsAdapter.startShare(adapter, 2, index);
	}
}

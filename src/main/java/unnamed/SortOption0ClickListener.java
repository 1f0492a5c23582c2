/*
 * Passes option 0 and the index of the button checked in the given RadioGroup to
 * AthleticsAdapter.startShare. The index is read at click time, so it follows the latest
 * selection.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class SortOption0ClickListener implements View.OnClickListener {
	final AthleticsAdapter adapter;
	private final RadioGroup radioGroup;

	public SortOption0ClickListener(AthleticsAdapter adapter, RadioGroup radioGroup) {
		this.adapter = adapter;
		this.radioGroup = radioGroup;
	}

	@Override
	public void onClick(View v) {
		int index = AthleticsAdapter.checkedIndexOf(adapter, radioGroup);
		AthleticsAdapter.startShare(adapter, 0, index);
	}
}

/*
 * Reacts to the three tabrank radio buttons for ranking type 1. Each button sets the adapter's
 * calori page and current tab, then requests type 1 again. The page runs opposite to the tab:
 * radio2 gives page 0 and tab 2, radio1 page 1 and tab 1, radio0 page 2 and tab 0. Other ids do
 * nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class TypeCheckChangeListener1 implements RadioGroup.OnCheckedChangeListener {
	final AthleticsAdapter adapter;

	public TypeCheckChangeListener1(AthleticsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tabrank_radio2:
			AthleticsAdapter.setCaloriPage(adapter, 0);
			adapter.setCurrentTab(2);
			adapter.requestRank(1);
			break;
		case R.id.tabrank_radio1:
			AthleticsAdapter.setCaloriPage(adapter, 1);
			adapter.setCurrentTab(1);
			adapter.requestRank(1);
			break;
		case R.id.tabrank_radio0:
			AthleticsAdapter.setCaloriPage(adapter, 2);
			adapter.setCurrentTab(0);
			adapter.requestRank(1);
			break;
		}
	}
}

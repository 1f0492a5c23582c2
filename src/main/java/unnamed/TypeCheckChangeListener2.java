/*
 * Reacts to the three tabrank radio buttons for ranking type 2. Each button sets the adapter's
 * time page and current tab, then requests type 2 again. The page runs opposite to the tab: radio2
 * gives page 0 and tab 2, radio1 page 1 and tab 1, radio0 page 2 and tab 0. Other ids do nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

public class TypeCheckChangeListener2 implements RadioGroup.OnCheckedChangeListener {
    final AthleticsAdapter adapter;

    public TypeCheckChangeListener2(AthleticsAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.tabrank_radio2:
				AthleticsAdapter.setTimePage(adapter, 0);
				adapter.setCurrentTab(2);
				adapter.requestRank(2);
				break;
			case R.id.tabrank_radio1:
				AthleticsAdapter.setTimePage(adapter, 1);
				adapter.setCurrentTab(1);
				adapter.requestRank(2);
				break;
			case R.id.tabrank_radio0:
				AthleticsAdapter.setTimePage(adapter, 2);
				adapter.setCurrentTab(0);
				adapter.requestRank(2);
					break;
		}
	}
}

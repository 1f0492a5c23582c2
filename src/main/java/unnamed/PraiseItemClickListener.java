/*
 * Opens the profile of the praise entry behind a tapped row. Row positions are one ahead of list
 * indexes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;

/**
 * 打开Profile界面
 */
public class PraiseItemClickListener implements AdapterView.OnItemClickListener {
	final PraiseDetailActivity activity;

	public PraiseItemClickListener(PraiseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position 0 matches no entry, so it is ignored.
		if (arg2 < 1) {
			return;
		}
		// The index is the position minus one, so tapping position 3 opens entry 2.
		PraiseDetailActivity.openProfile(activity, PraiseDetailActivity.getPraiseList(activity).get(arg2-1));

	}
}

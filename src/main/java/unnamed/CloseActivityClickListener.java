/*
 * Closes the praise detail screen when the attached view is clicked, by finishing the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;

public class CloseActivityClickListener implements View.OnClickListener {
	final PraiseDetailActivity activity;

	public CloseActivityClickListener(PraiseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}

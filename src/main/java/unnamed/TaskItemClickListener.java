/*
 * Only the row at position TASK_SIGN_IN, which is 1, reacts, and it starts SignActivity from the
 * fragment's context. Every other task row is ignored, which relies on row positions following
 * TaskListAdapter's task constants.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.SignActivity;
import com.example.kulangxiaoyu.fragment.AwardFragment;

/**
 * Tapping the sign-in task opens the daily sign-in.
 */
public class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final AwardFragment fragment;

	public TaskItemClickListener(AwardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == TaskListAdapter.TASK_SIGN_IN) {
			AwardFragment.getContext(fragment).startActivity(
					new Intent(AwardFragment.getContext(fragment), SignActivity.class));
		}
	}
}

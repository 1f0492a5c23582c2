/*
 * Shows eight rows, one per task, where the row position is both the index into TASK_NAMES and the
 * task constant, so the constants and the array order must stay aligned. getView reuses a row view
 * when given one, looks up the task's flag through flagOf, and fills the name and state texts. A
 * missing bean or errDesc yields null flags, so every task reads as undone and the stroke count
 * reads as 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.TaskBean;

/**
 * Lists the fixed reward tasks with their state read from the task flags ("1" = done); the
 * stroke task shows the strokes counted so far.
 */
public class TaskListAdapter extends BaseAdapter {

	public static final int TASK_FIRST_LOGIN = 0;
	public static final int TASK_SIGN_IN = 1;
	public static final int TASK_ADD_TALK = 2;
	public static final int TASK_ADD_RESPONSE = 3;
	public static final int TASK_SHARE = 4;
	public static final int TASK_INVITE = 5;
	public static final int TASK_BATTING_TIMES = 6;
	public static final int TASK_BIRTHDAY = 7;

	private static final int[] TASK_NAMES = { R.string.award_task_first_login,
			R.string.award_task_sign_in, R.string.award_task_add_talk,
			R.string.award_task_add_response, R.string.award_task_share,
			R.string.award_task_invite, R.string.award_task_batting_times,
			R.string.award_task_birthday };

	private Context context;
	private TaskBean taskBean;

	public TaskListAdapter(Context context, TaskBean taskBean) {
		this.context = context;
		this.taskBean = taskBean;
	}

	@Override
	public int getCount() {
		return TASK_NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		// For the stroke task this is the format text without its count filled in.
		return context.getString(TASK_NAMES[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The flag of a task, or null when the server sent none.
	 */
	private String flagOf(int position) {
		if (taskBean == null || taskBean.errDesc == null) {
			return null;
		}
		TaskBean.errDesc task = taskBean.errDesc;
		switch (position) {
		case TASK_FIRST_LOGIN:
			return task.FirstLogin;
		case TASK_SIGN_IN:
			return task.SignIn;
		case TASK_ADD_TALK:
			return task.AddTalk;
		case TASK_ADD_RESPONSE:
			return task.AddResponse;
		case TASK_SHARE:
			return task.Share;
		case TASK_INVITE:
			return task.Invite;
		case TASK_BATTING_TIMES:
			return task.BattingTimes;
		default:
			// Position 7 and any position not listed above land here.
			return task.BirthDay;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_award_task, null);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.award_task_name);
		TextView stateText = (TextView) convertView.findViewById(R.id.award_task_state);

		String flag = flagOf(position);
		if (position == TASK_BATTING_TIMES) {
			// The stroke task's name string is a format that takes the count: flag "350" is
			// inserted as 350 and a null flag as "0". The state text of this task is left blank.
			nameText.setText(context.getString(TASK_NAMES[position], flag == null ? "0" : flag));
			stateText.setText("");
		} else {
			nameText.setText(TASK_NAMES[position]);
			// Only the exact text "1" counts as done; null, "0" or any other value shows as
			// undone.
			stateText.setText("1".equals(flag) ? R.string.award_task_done
					: R.string.award_task_undone);
		}
		return convertView;
	}
}

/*
 * Shows the in-progress downloads from CachingActivity, one row per entry with its title, a state
 * button and a delete button. Each row's buttons get listeners bound to that row's DownloadInfo,
 * and both listeners post to the shared refresh handler, which reloads the list and calls
 * notifyDataSetChanged so getView rebuilds the rows with their new states.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.vedio.CachingActivity;
import com.youku.service.download.DownloadInfo;

public class CachingTaskAdapter extends BaseAdapter {

	final CachingActivity activity;
	private LayoutInflater inflater;
	/**
	 * Shared with every row listener; a message with what 0 posted here triggers the reload.
	 */
	Handler refreshHandler;

	public CachingTaskAdapter(CachingActivity activity, Context context,
			Handler refreshHandler) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.refreshHandler = refreshHandler;
	}

	@Override
	public int getCount() {
		return CachingActivity.getDownloadingList(activity).size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself rather than the DownloadInfo.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DownloadInfo info = CachingActivity.getDownloadingList(activity).get(position);
		// Every call inflates a new row and ignores convertView, so the listeners are attached
		// afresh on each redraw.
		final View result = inflater.inflate(2130903155, null);
		TextView nameView = (TextView) result
				.findViewById(R.id.caching_item_name);
		Button stateButton = (Button) result
				.findViewById(R.id.caching_item_state);
		Button deleteButton = (Button) result
				.findViewById(R.id.caching_item_delete);
		nameView.setText(info.title);
		// State 0 is labelled downloading, 3 paused, and -1, 2 or 5 waiting; any other state keeps
		// the button text from the layout.
		if (info.state == 0) {
			stateButton.setText("正在下载");
		} else if (info.state == 3) {
			stateButton.setText("暂停中");
		} else if (info.state == -1 || info.state == 2
				|| info.state == 5) {
			stateButton.setText("等待中");
		}
		stateButton.setOnClickListener(new CachingStateClickListener(this, info));
		deleteButton.setOnClickListener(new CachingDeleteClickListener(this, info));
		return result;
	}

}

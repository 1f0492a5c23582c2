/*
 * Toggles one download between paused and running from its row's state button, then schedules a
 * list refresh through the adapter's handler.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.kulangxiaoyu.vedio.CachingActivity;
import com.youku.service.download.DownloadInfo;

class CachingStateClickListener implements OnClickListener {
	final CachingTaskAdapter adapter;
	private final DownloadInfo info;

	CachingStateClickListener(CachingTaskAdapter adapter, DownloadInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// States 0, 5, -1 and 2 pause the task and state 3 restarts it; these match the states
		// CachingTaskAdapter labels as downloading, waiting and paused, and any other state only
		// triggers the refresh.
		if (info.state == 0 || info.state == 5
				|| info.state == -1 || info.state == 2) {
			CachingActivity.getDownloadManager(adapter.activity).pauseDownload(info.taskId);
		} else if (info.state == 3) {
			CachingActivity.getDownloadManager(adapter.activity).startDownload(info.taskId);
		}
		// The refresh runs 200 ms later whether or not a pause or start was issued.
		adapter.refreshHandler.sendEmptyMessageDelayed(0, 200);
	}
}

/*
 * Deletes one in-progress download on a background task, then asks the adapter's shared refresh
 * handler to reload the list.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.youku.service.download.DownloadInfo;

class CachingDeleteClickListener implements OnClickListener {
	final CachingTaskAdapter adapter;
	private final DownloadInfo info;

	CachingDeleteClickListener(CachingTaskAdapter adapter, DownloadInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		DeleteDownloadTask deleteTask = new DeleteDownloadTask(this, info);
		deleteTask.execute();
		// The refresh is posted on a fixed 100 ms delay rather than on the task's completion, so
		// the reload can run before or after the delete finishes.
		adapter.refreshHandler.sendEmptyMessageDelayed(0, 100);
	}

}

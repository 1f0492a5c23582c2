/*
 * Runs CachingActivity's deleteDownloading for one task id off the main thread, reaching the
 * activity through the listener's adapter; as an AsyncTask, each instance can be executed only
 * once.
 */
package unnamed;

import android.os.AsyncTask;

import com.example.kulangxiaoyu.vedio.CachingActivity;
import com.youku.service.download.DownloadInfo;

class DeleteDownloadTask extends AsyncTask<Void, Void, Boolean> {

	final CachingDeleteClickListener listener;
	private final DownloadInfo info;

	DeleteDownloadTask(CachingDeleteClickListener listener, DownloadInfo info) {
		super();
		this.listener = listener;
		this.info = info;
	}

	@Override
	protected Boolean doInBackground(Void... args) {
		return CachingActivity.getDownloadManager(listener.adapter.activity).deleteDownloading(
				info.taskId);
	}
}

package com.youku.service.download;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Youku player SDK's DownloadManager (not served by any registry): a
 * process-wide, in-memory list of download records, keyed by task id. Nothing is fetched: a
 * record in the downloading list is downloading, waiting or paused until it is deleted. The app
 * never starts a download of its own, so both lists stay empty in this build. The lists are
 * handed out as copies, since deletes run off the main thread.
 */
public class DownloadManager {

	private static final int STATE_DOWNLOADING = 0;
	private static final int STATE_PAUSED = 3;

	private static DownloadManager instance;

	private final Map<String, DownloadInfo> downloading = new HashMap<String, DownloadInfo>();
	private final Map<String, DownloadInfo> downloaded = new HashMap<String, DownloadInfo>();

	private DownloadManager() {
	}

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public synchronized HashMap<String, DownloadInfo> getDownloadingData() {
		return new HashMap<String, DownloadInfo>(downloading);
	}

	public synchronized HashMap<String, DownloadInfo> getDownloadedData() {
		return new HashMap<String, DownloadInfo>(downloaded);
	}

	public synchronized void pauseDownload(String taskId) {
		DownloadInfo info = downloading.get(taskId);
		if (info != null) {
			info.state = STATE_PAUSED;
		}
	}

	public synchronized void startDownload(String taskId) {
		DownloadInfo info = downloading.get(taskId);
		if (info != null) {
			info.state = STATE_DOWNLOADING;
		}
	}

	/** Removes the task from the downloading list; false when there was no such task. */
	public synchronized boolean deleteDownloading(String taskId) {
		return downloading.remove(taskId) != null;
	}
}

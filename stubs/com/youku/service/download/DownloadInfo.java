package com.youku.service.download;

/**
 * Stand-in for the Youku player SDK's DownloadInfo (not served by any registry): one download
 * record, with the public fields the app's caching screens read. state: 0 downloading, 3 paused,
 * -1, 2 and 5 waiting.
 */
public class DownloadInfo {

	public String taskId;
	public String videoid;
	public String title;
	public int state;
}

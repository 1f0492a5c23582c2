/*
 * Lists the downloads still in progress. The list is filled once in onCreate, before the adapter
 * is built. The adapter receives refreshHandler, and later refreshes can refill the list through
 * reloadData. Static accessors expose the private adapter, list and download manager to those
 * helper classes.
 */
package com.example.kulangxiaoyu.vedio;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.example.kulangxiaoyu.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import unnamed.CachingRefreshHandler;
import unnamed.CachingTaskAdapter;

public class CachingActivity extends Activity {

	private DownloadManager downloadManager;
	private ListView listView;
	private CachingTaskAdapter adapter;
	private Handler refreshHandler = new CachingRefreshHandler(this);
	private ArrayList<DownloadInfo> downloadingList = new ArrayList<DownloadInfo>();

	/**
	 * Clears before refilling, so a second call replaces rather than appends entries; it also sets
	 * downloadManager, which stays null until the first call.
	 */
	private void loadDownloadingData() {
		downloadingList.clear();
		downloadManager = DownloadManager.getInstance();
		Map<String, DownloadInfo> map = downloadManager.getDownloadingData();
		Set<Entry<String, DownloadInfo>> entrySet = map.entrySet();
		for (Entry<String, DownloadInfo> entry : entrySet) {
			DownloadInfo info = entry.getValue();
			downloadingList.add(info);
		}
	}

	/**
	 * Only refills the list and does not notify the adapter, so a caller must also refresh the
	 * adapter from getAdapter for the change to show.
	 */
	public static void reloadData(CachingActivity activity) {
		activity.loadDownloadingData();
	}

	public static CachingTaskAdapter getAdapter(CachingActivity activity) {
		return activity.adapter;
	}

	public static ArrayList<DownloadInfo> getDownloadingList(CachingActivity activity) {
		return activity.downloadingList;
	}

	public static DownloadManager getDownloadManager(CachingActivity activity) {
		return activity.downloadManager;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadDownloadingData();
		setContentView(R.layout.caching_main);
		listView = (ListView) findViewById(R.id.lv_list_vedio);

		adapter = new CachingTaskAdapter(this, this, refreshHandler);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

}

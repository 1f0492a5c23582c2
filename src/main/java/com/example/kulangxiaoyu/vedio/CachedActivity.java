/*
 * Shows the downloads the download manager reports as finished, in a list. Each time the screen
 * resumes, loadDownloadedData refills downloadedList from the manager's downloaded map and the
 * adapter is told to redraw. Helper classes reach the list through the static getDownloadedList,
 * and item taps go to a separate click listener.
 */
package com.example.kulangxiaoyu.vedio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.kulangxiaoyu.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import unnamed.CachedVideoAdapter;
import unnamed.CachedVideoClickListener;

public class CachedActivity extends Activity {

	private DownloadManager downloadManager;
	private ArrayList<DownloadInfo> downloadedList = new ArrayList<DownloadInfo>();
	private CachedVideoAdapter adapter;
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener = new CachedVideoClickListener(this);

	/**
	 * Static accessor so classes outside this one can read the private list; it hands out the
	 * field itself, so the adapter and this activity share one list.
	 */
	public static ArrayList<DownloadInfo> getDownloadedList(CachedActivity activity) {
		return activity.downloadedList;
	}

	/**
	 * Clears first so repeated resumes replace entries instead of appending duplicates; list order
	 * follows the map's iteration order.
	 */
	private void loadDownloadedData() {
		downloadedList.clear();
		downloadManager = DownloadManager.getInstance();
		Map<String, DownloadInfo> map = downloadManager.getDownloadedData();
		Set<Entry<String, DownloadInfo>> entrySet = map.entrySet();
		for (Entry<String, DownloadInfo> entry : entrySet) {
			DownloadInfo info = entry.getValue();
			downloadedList.add(info);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_list_view);
		listView = (ListView) findViewById(R.id.lv_list_vedio);

		adapter = new CachedVideoAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onDestroy() {
		downloadedList.clear();	
		finish();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadDownloadedData();
		adapter.notifyDataSetChanged();		
	}
}

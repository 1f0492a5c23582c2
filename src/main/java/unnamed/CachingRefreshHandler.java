/*
 * Reloads CachingActivity's download data and redraws its list when it receives a message with
 * what 0; any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.vedio.CachingActivity;

public class CachingRefreshHandler extends Handler {
	final CachingActivity activity;
	
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
	 * created on a thread that has one, such as the main thread.
	 */
	public CachingRefreshHandler(CachingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0) {
			// Data is reloaded before notifyDataSetChanged so the adapter counts and binds the
			// fresh list.
			CachingActivity.reloadData(activity); 
			CachingActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
	
}

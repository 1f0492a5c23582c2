/*
 * Handles refresh events from the trends list. A refresh schedules DelayedRefreshTask one second
 * later on a Handler bound to the calling thread's looper, and a finished refresh asks the
 * fragment to load the next page.
 */
package unnamed;

import android.os.Handler;

import com.example.kulangxiaoyu.fragment.TrendsFragment;

public class DelayedRefreshListener implements RefreshCallback {
	
	final TrendsFragment fragment;

	public DelayedRefreshListener(TrendsFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onRefresh() {

		//延迟一秒后通知停止动画
		new Handler().postDelayed(new DelayedRefreshTask(DelayedRefreshListener.this),1000);
		
	}

	@Override
	public void onRefreshFinished() {
		
		TrendsFragment.triggerLoadNextPage(fragment);
	}

}

/*
 * Pull-to-refresh callbacks for the attention fragment: onRefresh reloads the feed, and
 * onRefreshFinished schedules AttentionRefreshTask to run after 1000 ms.
 */
package unnamed;

import android.os.Handler;

import com.example.kulangxiaoyu.fragment.AttentionFragment;

public class AttentionRefreshListener implements RefreshCallback {
	final AttentionFragment fragment;

    public AttentionRefreshListener(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshFinished() {
		new Handler().postDelayed(new AttentionRefreshTask(this), 1 * 1000);
	}

	@Override
	public void onRefresh() {
		AttentionFragment.refresh(fragment);	
	}

}

/*
 * Resets the topic list view's pull-to-refresh state when run.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.TopicActivity;

public class TopicAdapterRefreshTask implements Runnable {

	final TopicActivity activity;

	public TopicAdapterRefreshTask(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TopicActivity.getListView(activity).resetRefresh();
	}
}

/*
 * Runnable that, when run, calls resetRefresh on the hot topic list view fetched from the
 * activity. It holds only the activity reference.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.HotTopicActivity;

/**
 * 刷新任务，通知listView刷新
 */
public class HotTopicRefreshTask implements Runnable {
	final HotTopicActivity activity;

	/**
	 * 构造函数，将源activity和监听器关联起来
	 * @param hotTopicActivity：热门话题activity
	 */
	public HotTopicRefreshTask(HotTopicActivity hotTopicActivity) {
		this.activity = hotTopicActivity;
	}

	@Override
	public void run() {
		HotTopicActivity.getListView(activity).resetRefresh();
	}
}

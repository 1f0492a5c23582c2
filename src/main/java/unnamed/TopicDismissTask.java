/*
 * Dismisses the topic screen's popup window when run; the popup must exist at that point.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.TopicActivity;

public class TopicDismissTask implements Runnable {

	final TopicActivity activity;

	public TopicDismissTask(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TopicActivity.getPopupWindow(activity).dismiss();
	}
}

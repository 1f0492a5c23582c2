/*
 * Runnable that makes ChatActivity show its messages again by calling its refresh.
 */
package unnamed;

import com.huanxin.kulangxiaoyu.activity.ChatActivity;

/**
 * Shows the chat's messages again, e.g. after a new one came in.
 */
public class ChatRefreshTask implements Runnable {
	final ChatActivity activity;

	public ChatRefreshTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refresh();
	}
}

/*
 * Timer task that sends the captured search text to the new-friend screen's handler as a message's
 * obj, so the search runs on the handler's thread instead of the timer thread.
 */
package unnamed;

import android.os.Message;

import com.example.kulangxiaoyu.activity.NewFriendActivity;

import java.util.TimerTask;

public class SearchFriendTimerTask extends TimerTask {
	final NewFriendActivity activity;
	private final String text;
	
	public SearchFriendTimerTask(NewFriendActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		Message message = Message.obtain();
		message.obj = text;
		NewFriendActivity.getHandler(this.activity).sendMessage(message);
	}
}

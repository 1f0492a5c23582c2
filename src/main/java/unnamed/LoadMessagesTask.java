/*
 * Runnable that calls MessageActivity.reload on the thread it is posted to.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MessageActivity;

public class LoadMessagesTask implements Runnable {
    final MessageActivity activity;

    public LoadMessagesTask(MessageActivity person) {
        activity = person;
    }

    @Override
    public void run() {
        activity.reload();
    }
}

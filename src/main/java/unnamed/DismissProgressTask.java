/*
 * Runnable that dismisses MessageActivity's popup window when one is set; with no popup it does
 * nothing.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MessageActivity;

public class DismissProgressTask implements Runnable {
    final MessageActivity activity;

    public DismissProgressTask(MessageActivity person) {
        activity = person;
    }

    @Override
    public void run() {
        if (MessageActivity.getPopupWindow(activity) != null) {
            MessageActivity.getPopupWindow(activity).dismiss();
        }
    }
}

/*
 * Sends a time sync every 5 seconds on the activity handler, counting sportMode up, and stops once
 * sportMode exceeds 5. Starting from 1, it sends five times, at values 1 through 5.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

public class PeriodicTaskRunnable implements Runnable {
    final MainActivity activity;

    public PeriodicTaskRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        if (activity.sportMode > 5) {
            // removeCallbacks drops any copy of this runnable still queued before the method
            // returns.
            activity.handler.removeCallbacks(this);
            return;
        }
        MainActivity.sendTimeSync(activity);
        activity.handler.postDelayed(this, 5000L);
        activity.sportMode++;
    }
}

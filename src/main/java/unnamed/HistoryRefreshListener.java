/*
 * Handles pull-to-refresh on the history list. After a one-second delay it reloads records if the
 * shown date is today; for any other date it only ends the refresh.
 */
package unnamed;

import android.os.Handler;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

public class HistoryRefreshListener implements RefreshCallback {
    final ChangciHistoryRecordsActivity activity;
    public HistoryRefreshListener(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshFinished() {
    }

   @Override
   public void onRefresh() {
      if (TimeUtils.isToday(ChangciHistoryRecordsActivity.getCurrentDate(activity))) {
         // new Handler() binds to the calling thread's Looper, so onRefresh must run on a thread
         // that has one.
         new Handler().postDelayed(new DelayedLoadRunnable(this), 1000);

      } else {
         new Handler().postDelayed(new DelayedRefreshRunnable(this), 1000);
      }
   }
}

/*
 * Runs after a pull-to-refresh on today's history. It requests records for the activity's current
 * date, then resets the list's refresh state.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

class DelayedLoadRunnable implements Runnable {
   final HistoryRefreshListener owner ;
   DelayedLoadRunnable(HistoryRefreshListener owner) {
      this.owner = owner ;
   }

   @Override
   public void run() {
      ChangciHistoryRecordsActivity.requestRecords(owner.activity,ChangciHistoryRecordsActivity.getCurrentDate(owner.activity), 0, 0);
      ChangciHistoryRecordsActivity.getListView(owner.activity).resetRefresh();
   }
}

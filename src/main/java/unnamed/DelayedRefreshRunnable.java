/*
 * Ends a pull-to-refresh without loading anything; it is used when the shown date is not today.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

class DelayedRefreshRunnable implements Runnable {
   final HistoryRefreshListener owner ;
   DelayedRefreshRunnable(HistoryRefreshListener owner) {
      this.owner = owner ;
   }

   @Override
   public void run() {
      ChangciHistoryRecordsActivity.getListView(owner.activity).resetRefresh();
   }
}

/*
 * When run, loads the history records and then shows them, in that order. Both steps run on
 * whichever thread executes this Runnable.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

public class HistoryLoadRunnable implements Runnable {
    final ChangciHistoryRecordsActivity activity ;
    public HistoryLoadRunnable(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
       ChangciHistoryRecordsActivity.loadRecords(activity);
       ChangciHistoryRecordsActivity.showRecords(activity);
    }
}

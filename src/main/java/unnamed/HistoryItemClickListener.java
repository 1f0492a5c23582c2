/*
 * Opens a history record when its list row is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;
import com.example.kulangxiaoyu.views.RefreshListView;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final ChangciHistoryRecordsActivity activity;
    public HistoryItemClickListener(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position 0 is the list header
      if (!RefreshListView.moved) {
         // Subtracting one maps a list position to a record index, e.g. position 3 opens record 2.
         ChangciHistoryRecordsActivity.openRecord(activity,position - 1);
      }

   }
}

/*
 * On click, hides the history screen's popup, passing along the anchor view.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;

public class PopupClickListener implements View.OnClickListener {
   final ChangciHistoryRecordsActivity activity ;
    private final View anchor ;
    public PopupClickListener(ChangciHistoryRecordsActivity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor ;
    }

    @Override
    public void onClick(View v) {

      // A click while the popup is already hidden does nothing, so hidePopup only runs on a
      // showing window.
      if (ChangciHistoryRecordsActivity.getPopupWindow(activity).isShowing()) {

         ChangciHistoryRecordsActivity.hidePopup(activity,anchor, ChangciHistoryRecordsActivity.getPopupWindow(activity));

      }
    }
}

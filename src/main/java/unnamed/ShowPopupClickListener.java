/*
 * On each click, opens a new date popup tied to the date label, with the activity as its dismiss
 * listener.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.CheckMotionActivity;

public class ShowPopupClickListener implements View.OnClickListener {

    final CheckMotionActivity activity ;
    public ShowPopupClickListener(CheckMotionActivity activity) {
        this.activity = activity;
    }

    @Override
   public void onClick(View v) {
      // A new window replaces the stored one on every click.
      CheckMotionActivity.setDatePopupWindow(activity, new DatePopupWindow(activity.getApplicationContext(), CheckMotionActivity.getDateText(activity)));
      CheckMotionActivity.getDatePopupWindow(activity).setOnDismissListener(activity);

   }
}

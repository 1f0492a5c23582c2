/*
 * Handles clicks on the motion-check screen by view id. The actions are sharing the current chart,
 * scrolling the chart sideways, and stepping backward or forward through the list of recorded
 * dates. Each id is tested in its own if, so a click runs only the branch for its id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.CheckMotionActivity;
import com.example.kulangxiaoyu.activity.ShareMotioncheckActivity;

public class CheckMotionClickListener implements View.OnClickListener {

    final CheckMotionActivity activity ;
    /**
     * Reassigned on every share click and used only until startActivity.
     */
    Intent intent ;
    public CheckMotionClickListener(CheckMotionActivity activity) {
        this.activity = activity;
    }

    @Override
   public void onClick(View v) {
      if (v.getId() == R.id.bt_share_motion) {
         intent = new Intent(activity
            .getApplicationContext(), ShareMotioncheckActivity.class);
         // Without detail data, the share screen still opens but lacks the speed, radian and force
         // extras.
         if (CheckMotionActivity.getDetailData(activity) != null) {
            intent.putExtra("speed", activity.findMaxSpeed(CheckMotionActivity.getDetailData(activity).Data));
            intent.putExtra("Radian", CheckMotionActivity.getLastRadian(activity));
            intent.putExtra("Force", CheckMotionActivity.getLastForce(activity));
         }
         // The chart image is captured and stored on the application object before the share
         // activity starts, so it is already set when that activity launches.
         CheckMotionActivity.getApp(activity).setBitmap(CommonUtils.getViewBitmap(CheckMotionActivity.getChartLayout(activity)));
         activity.startActivity(intent);

      }
      if (v.getId() == R.id.prev_btn) {
         // Scrolls by one fifteenth of the screen width, e.g. 72 px left on a 1080 px wide screen.
         CheckMotionActivity.getScrollView(activity).smoothScrollBy(-CheckMotionActivity.getScreenWidth(activity) / 15, 0);


      }
      if (v.getId() == R.id.next_btn) {
         CheckMotionActivity.getScrollView(activity).smoothScrollBy(CheckMotionActivity.getScreenWidth(activity) / 15, 0);

      }
      if (v.getId() == R.id.next_day_btn) {
         // The index is moved first and range-checked after. For example, with five dates at index
         // 4, next gives 5, fails the check, shows the no-data toast and is set back to 4.
         CheckMotionActivity.setCurrentIndex(activity, CheckMotionActivity.getCurrentIndex(activity) + 1);
         if (CheckMotionActivity.getCurrentIndex(activity) < CheckMotionActivity.getDateList(activity).size() && CheckMotionActivity.getCurrentIndex(activity) >= 0) {
            // Only the first ten characters of the date entry are passed on, so each entry must be
            // at least ten characters long or substring throws.
            CheckMotionActivity.loadDateOf(activity, CheckMotionActivity.getDateList(activity).get(CheckMotionActivity.getCurrentIndex(activity)).substring(0,10));
         } else {
            Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.no_data), Toast.LENGTH_SHORT).show();
            CheckMotionActivity.setCurrentIndex(activity, CheckMotionActivity.getDateList(activity).size() - 1);
         }
      }
      if (v.getId() == R.id.prev_day_btn) {
         CheckMotionActivity.setCurrentIndex(activity, CheckMotionActivity.getCurrentIndex(activity) - 1);
         if (CheckMotionActivity.getCurrentIndex(activity) < CheckMotionActivity.getDateList(activity).size() && CheckMotionActivity.getCurrentIndex(activity) >= 0) {
            CheckMotionActivity.loadDateOf(activity, CheckMotionActivity.getDateList(activity).get(CheckMotionActivity.getCurrentIndex(activity)).substring(0,10));
         } else {
            Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.no_data), Toast.LENGTH_SHORT).show();
            // Stepping back past the first date clamps the index to 0 after the toast.
            CheckMotionActivity.setCurrentIndex(activity, 0);
         }
      }
   }
}

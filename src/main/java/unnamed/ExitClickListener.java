/*
 * Closes the motion-check screen when clicked.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.CheckMotionActivity;

public class ExitClickListener implements View.OnClickListener {

    final CheckMotionActivity activity ;
    public ExitClickListener(CheckMotionActivity activity) {
        this.activity = activity;
    }

    @Override
   public void onClick(View arg0) {
      // release runs before finish, while the activity and its views are still alive.
      CheckMotionActivity.getScrollView(activity).release();
      activity.finish();
   }
}

/*
 * Runnable that tells the motion-check activity to load its latest data when run.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.CheckMotionActivity;

public class CheckMotionRunnable implements Runnable {

    final CheckMotionActivity activity ;
    public CheckMotionRunnable(CheckMotionActivity activity) {
        this.activity = activity;
    }

    @Override
   public void run() {
      activity.loadLatest();
   }
}

/*
 * Stops the report screen's vibrator when run; the shake listener posts it two seconds after
 * starting a vibration.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ChangCiReportActivity;

class VibratorCancelRunnable implements Runnable {
   final ReportShakeListener owner ;
   VibratorCancelRunnable(ReportShakeListener owner) {
      this.owner = owner ;
   }

   @Override
   public void run() {
      ChangCiReportActivity.getVibrator(owner.activity).cancel();
   }
}

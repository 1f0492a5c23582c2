/*
 * On a shake, stops listening for shakes, vibrates, schedules the vibration to be cancelled after
 * two seconds, and starts sharing the report.
 */
package unnamed;

import android.os.Handler;

import cn.sharesdk.onekeyshare.ShakeListener;

import com.example.kulangxiaoyu.activity.ChangCiReportActivity;

public class ReportShakeListener implements ShakeListener.OnShakeListener {
   final ChangCiReportActivity activity ;
   public ReportShakeListener(ChangCiReportActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onShake() {
      // Stopping first means further shakes cannot retrigger the share.
      activity.shakeListener.stop();
      // The pattern alternates off and on times in ms: wait 500, buzz 200, wait 500, buzz 200; -1
      // means no repeat.
      ChangCiReportActivity.getVibrator(activity).vibrate(new long[]{500, 200, 500, 200}, -1);
      new Handler().postDelayed(new VibratorCancelRunnable(this), 2000);
      ChangCiReportActivity.triggerShare(activity);
   }
}

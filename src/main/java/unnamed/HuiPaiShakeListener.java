/*
 * Reacts to a shake on the HuiPai details screen by showing the share radio group and the share
 * menu, each with its own animation. It then stops shake detection and vibrates. A ShakeResetTask
 * posted two seconds later cancels the vibration and restarts detection, so further shakes are
 * ignored in between.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.sharesdk.onekeyshare.ShakeListener;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.HuiPaiDetailsActivity;

public class HuiPaiShakeListener implements ShakeListener.OnShakeListener {
	final HuiPaiDetailsActivity activity;

	public HuiPaiShakeListener(HuiPaiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {

		HuiPaiDetailsActivity.getShareRadioGroup(activity).setVisibility(View.VISIBLE);
		HuiPaiDetailsActivity.getShareRadioGroup(activity).startAnimation(
				AnimationUtils.loadAnimation(
						HuiPaiDetailsActivity.getActivityContext(activity),
						R.anim.anim_buttonout));

		HuiPaiDetailsActivity.getShareMenuLayout(activity).setVisibility(View.VISIBLE);
		HuiPaiDetailsActivity.getShareMenuLayout(activity).startAnimation(
				AnimationUtils.loadAnimation(
						HuiPaiDetailsActivity.getActivityContext(activity),
						R.anim.anim_enter));

		// 停止摇晃检测
		activity.shakeListener.stop();
		// Android vibration pattern: alternating off and on durations in milliseconds, starting
		// with a wait. The repeat index -1 plays the pattern once.
		HuiPaiDetailsActivity.getVibrator(activity).vibrate(
				new long[] { 500, 200, 500, 200 }, -1);
		// 两秒后复位摇晃检测器
		new Handler().postDelayed(new ShakeResetTask(this), 2000);
	}
}

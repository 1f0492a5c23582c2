/*
 * On a shake it turns detection off, vibrates, and shows the share group and the menu layout with
 * their entry animations. Two seconds later it stops the vibrator and turns detection back on.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.sharesdk.onekeyshare.ShakeListener;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.AthleticsShare;

/**
 * A shake on the rank share card vibrates and brings the share buttons back; detection pauses
 * for two seconds so one shake counts once.
 */
public class ShakeResultListener implements ShakeListener.OnShakeListener {
	final AthleticsShare activity;

	public ShakeResultListener(AthleticsShare activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		// 停止摇晃检测
		activity.shakeListener.stop();
		// The pattern alternates delay and on times in milliseconds: wait 500, buzz 200, wait 500,
		// buzz 200. A repeat index of -1 plays it once.
		AthleticsShare.getVibrator(activity).vibrate(new long[] { 500, 200, 500, 200 }, -1);

		AthleticsShare.getShareGroup(activity).setVisibility(View.VISIBLE);
		AthleticsShare.getShareGroup(activity).startAnimation(AnimationUtils.loadAnimation(
				AthleticsShare.getContext(activity), R.anim.anim_share_menu_in));
		AthleticsShare.getMenuLayout(activity).setVisibility(View.VISIBLE);
		AthleticsShare.getMenuLayout(activity).startAnimation(AnimationUtils.loadAnimation(
				AthleticsShare.getContext(activity), R.anim.anim_share_button_in));

		// 两秒后复位摇晃检测器
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AthleticsShare.getVibrator(activity).cancel();
				activity.shakeListener.start();
			}
		}, 2000);
	}
}

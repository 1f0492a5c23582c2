/*
 * Reaches the vibrator and the activity's shakeListener through the HuiPaiShakeListener it was
 * given. It cancels the vibration before starting the detector again.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.HuiPaiDetailsActivity;

/**
 * 摇一摇后摇晃检测被停止，由此计时任务停止振动并重新启动检测器
 */
class ShakeResetTask implements Runnable {
	final HuiPaiShakeListener shakeListener;

	ShakeResetTask(HuiPaiShakeListener shakeListener) {
		this.shakeListener = shakeListener;
	}

	@Override
	public void run() {
		HuiPaiDetailsActivity.getVibrator(shakeListener.activity).cancel();
		shakeListener.activity.shakeListener.start();
	}
}

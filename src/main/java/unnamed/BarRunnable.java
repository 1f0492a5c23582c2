/*
 * Runs on its own thread and grows the hexagon bars from zero to their target ratios in steps of
 * 0.02, sleeping 20 ms between steps. At the end it sets the exact targets and clears the
 * fragment's bar-thread reference.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * 六边形柱状图的动画：六个占比从0一起长到目标值，结束后清空 SportFragment 的线程引用
 */
public class BarRunnable implements Runnable {

	private float progress;
	final SportFragment fragment;

	public BarRunnable(SportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		progress = 0;
		// Fifty float additions of 0.02 can land just above 1, so the last frame may be near 0.98;
		// the exact set after the loop makes the bars end on the targets.
		while (progress <= 1) {
			// The ratios are read on every step, so a day shown during the animation is followed.
			float[] ratios = SportFragment.getBarRatios(fragment);
			float[] values = new float[ratios.length];
			for (int i = 0; i < ratios.length; i++) {
				values[i] = ratios[i] * progress;
			}
			SportFragment.getHexagonBar(fragment).setValues(values);
			progress += 0.02f;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		SportFragment.getHexagonBar(fragment).setValues(SportFragment.getBarRatios(fragment));

		SportFragment.setBarThread(fragment, null);
	}
}

/*
 * Animates the fragment's hexagon view on a background thread. The percent rises from 0 toward the
 * daily progress by 0.01 every 20 ms. At the end the thread sets the exact final value and clears
 * the fragment's reference to itself.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * 六角形进度条的线程（动画效果
 *
 */
public class ProgressThread extends Thread{
	
	private float progress;
	final SportFragment fragment;
	
	public ProgressThread(SportFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		progress=0;
		// The target is read again on each pass; for 0.5 the loop runs about 50 times, roughly one
		// second. Interrupts are printed and ignored, so the loop always runs to its end.
		while(progress<=SportFragment.getDailyProgress(fragment))
		{
			SportFragment.getHexagonView(fragment).setPercent(progress);
			progress+=0.01f;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The loop stops at the last step below or at the target, so this call lands the view
		// exactly on it.
		SportFragment.getHexagonView(fragment).setPercent(SportFragment.getDailyProgress(fragment));
		
		SportFragment.setHexagonThread(fragment, null);
	}
	
	
	
}

/*
 * Ends a tap's pressed look and then performs the click. It sets touch mode 6, unpresses the child
 * and the grid, and runs the stored click runnable directly unless the data has changed.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.views.StaggeredGridView;

public class StaggeredGridPressReset implements Runnable {
	final StaggeredGridView gridView;

	public StaggeredGridPressReset(StaggeredGridView gridView, View child, StaggeredGridPerformClickRunnable performClickRunnable) {
		this.gridView = gridView;
		this.child = child;
		this.clickRunnable = performClickRunnable;
	}

	private final View child;
	private final StaggeredGridPerformClickRunnable clickRunnable;

	@Override
	public void run() {
		StaggeredGridView.setTouchMode(gridView, 6);
		child.setPressed(false);
		gridView.setPressed(false);
		if (!StaggeredGridView.isDataChanged(gridView)) {
			clickRunnable.run();
		}
	}
}

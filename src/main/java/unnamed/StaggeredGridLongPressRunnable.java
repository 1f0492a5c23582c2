/*
 * Runs after the long-press timeout for the item under the touch. If that item's view is still
 * laid out, the attach token is valid and the data hasn't changed, it calls performItemLongClick.
 * A consumed long press clears the pressed state and sets touch mode 6; otherwise touch mode
 * becomes 5.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.views.StaggeredGridView;

public class StaggeredGridLongPressRunnable extends StaggeredGridPendingAction implements Runnable {
	final StaggeredGridView gridView;

	StaggeredGridLongPressRunnable(StaggeredGridView gridView) {
		super(gridView);
		this.gridView = gridView;
	}

	@Override
	public void run() {
		final int longPressPosition = StaggeredGridView.getMotionPosition(gridView);
		// The child index is the adapter position minus the first visible position. A null child
		// means the item is no longer among the laid-out children, and nothing happens.
		final View child = gridView.getChildAt(longPressPosition - StaggeredGridView.getFirstPosition(gridView));

		if (child != null) {
			final int longPressId = StaggeredGridView.getMotionPosition(gridView);
			final long longPressPosition2 = StaggeredGridView.getAdapter(gridView).getItemId(StaggeredGridView.getMotionPosition(gridView));

			boolean handled = false;
			if (isTokenValid() && !StaggeredGridView.isDataChanged(gridView)) {
				handled = gridView.performItemLongClick(child, longPressId, longPressPosition2);
			}
			if (handled) {
				StaggeredGridView.setTouchMode(gridView, 6);
				gridView.setPressed(false);
				child.setPressed(false);
			} else {
				StaggeredGridView.setTouchMode(gridView, 5);
			}
		}
	}
}

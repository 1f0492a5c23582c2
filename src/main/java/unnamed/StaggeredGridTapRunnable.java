/*
 * Acts only while the touch mode is 3, switching it to 4 first so it runs once per tap. The
 * touched child must be laid out and have no focusable descendants; if the data has changed, the
 * tap falls to mode 5. Otherwise it presses the child and the grid, lays out the children again
 * and places the selector on the child. A TransitionDrawable selector is animated over the
 * long-press timeout when long clicks are enabled, and reset otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

import com.example.kulangxiaoyu.views.StaggeredGridView;

/**
 * Marks the touched StaggeredGridView item as pressed and, if the grid is
 * long-clickable, schedules the long-press check.
 */
public final class StaggeredGridTapRunnable implements Runnable {
	final StaggeredGridView gridView;

	public StaggeredGridTapRunnable(StaggeredGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void run() {
		if (StaggeredGridView.getTouchMode(gridView) == 3) {
			StaggeredGridView.setTouchMode(gridView, 4);

			final int touchedItemPosition = StaggeredGridView.getMotionPosition(gridView);
			// The child index is the motion position minus the first visible position. For
			// example, position 8 with first position 6 uses child 2.
			final View child = gridView.getChildAt(touchedItemPosition - StaggeredGridView.getFirstPosition(gridView));

			if (child != null) {
				if (!child.hasFocusable()) {
					if (!StaggeredGridView.isDataChanged(gridView)) {
						child.setSelected(true);
						child.setPressed(true);

						gridView.setPressed(true);
						gridView.layoutChildren(false);
						gridView.positionSelector(StaggeredGridView.getMotionPosition(gridView), child);

						gridView.refreshDrawableState();
						final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
						final boolean longClickable = gridView.isLongClickable();

						if (gridView.selector != null) {
							final Drawable d = gridView.selector.getCurrent();
							if (d != null && d instanceof TransitionDrawable) {
								if (longClickable) {
									((TransitionDrawable) d).startTransition(longPressTimeout);
								} else {
									((TransitionDrawable) d).resetTransition();
								}
							}

						}

						if (longClickable) {
							// One long-press runnable is created lazily and reused. saveToken
							// records the attach count, so the check that fires after the timeout
							// can tell if the grid was detached and reattached in between.
							if (StaggeredGridView.getPendingCheckForLongPress(gridView) == null) {
								StaggeredGridView.setPendingCheckForLongPress(gridView, new StaggeredGridLongPressRunnable(gridView));
							}
							StaggeredGridView.getPendingCheckForLongPress(gridView).saveToken();
							gridView.postDelayed(StaggeredGridView.getPendingCheckForLongPress(gridView), longPressTimeout);
						} else {
							// Without long clicks there is nothing to wait for, so the tap moves
							// straight to mode 5.
							StaggeredGridView.setTouchMode(gridView, 5);
						}

						gridView.postInvalidate();
					} else {
						StaggeredGridView.setTouchMode(gridView, 5);
					}
				}
			}
		}
	}
}

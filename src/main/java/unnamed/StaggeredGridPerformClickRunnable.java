/*
 * Callers set position before running it; StaggeredGridPressReset calls run directly. run checks,
 * in order, that the data hasn't changed, that an adapter with items exists, that the position is
 * valid and below the adapter count, and that the attach token still matches. It then clicks the
 * child view at that position with the adapter's item id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.example.kulangxiaoyu.views.StaggeredGridView;

/**
 * Runnable for delegating a click event to a child of the StaggeredGridView.
 */
public class StaggeredGridPerformClickRunnable extends StaggeredGridPendingAction implements Runnable {
	final StaggeredGridView gridView2;

	private StaggeredGridPerformClickRunnable(StaggeredGridView gridView2) {
		super(gridView2);
		this.gridView2 = gridView2;
	}

	public StaggeredGridPerformClickRunnable(StaggeredGridView gridView2, StaggeredGridPerformClickRunnable other) {
		this(gridView2);
	}

	public int position;

	@Override
	public void run() {
		if (!StaggeredGridView.isDataChanged(gridView2)) {
			final ListAdapter adapter = StaggeredGridView.getAdapter(gridView2);
			final int motionPosition = position;
			if (adapter != null && StaggeredGridView.getItemCount(gridView2) > 0 && motionPosition != AdapterView.INVALID_POSITION && motionPosition < adapter.getCount() && isTokenValid()) {

				// For example, position 5 with first position 3 uses child index 2. A null view
				// means the item isn't laid out, so no click is made.
				final View view = gridView2.getChildAt(motionPosition - StaggeredGridView.getFirstPosition(gridView2));
				if (view != null) {
					gridView2.performItemClick(view, motionPosition, adapter.getItemId(motionPosition));
				}
			}
		}
	}
}

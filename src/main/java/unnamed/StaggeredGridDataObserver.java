/*
 * Reacts to adapter changes on a StaggeredGridView. It marks the data as changed, refreshes the
 * item count, drops transient views and requests a new layout. Without stable ids, all layout
 * records and views are thrown away and each column's bottom is reset to its top. If the first
 * visible position is now past the end, or now holds a different item id, the grid restarts from
 * position 0 with zeroed tops, bottoms and restore offsets.
 */
package unnamed;

import android.database.DataSetObserver;

import com.example.kulangxiaoyu.views.StaggeredGridView;

import java.util.Arrays;

public class StaggeredGridDataObserver extends DataSetObserver {
	final StaggeredGridView gridView;

	private StaggeredGridDataObserver(StaggeredGridView gridView) {
		this.gridView = gridView;
	}

	public StaggeredGridDataObserver(StaggeredGridView gridView, StaggeredGridDataObserver other) {
		this(gridView);
	}

	@Override
	public void onChanged() {
		StaggeredGridView.setDataChanged(gridView, true);
		StaggeredGridView.setItemCount(gridView, StaggeredGridView.getAdapter(gridView).getCount());

		StaggeredGridView.getRecycler(gridView).clearTransientViews();
		if (!StaggeredGridView.hasStableIds(gridView)) {
			StaggeredGridView.getLayoutRecords(gridView).clear();

			StaggeredGridView.recycleAllViews(gridView);
			final int count = StaggeredGridView.getColumnCount(gridView);
			for (int i = 0; i < count; i++) {
				StaggeredGridView.getItemBottoms(gridView)[i] = StaggeredGridView.getItemTops(gridView)[i];
			}
		}

		// With 10 items and first position 12, 12 > 9 rewinds the grid. Because || short-circuits,
		// getItemId is never called with that out-of-range position.
		if (StaggeredGridView.getFirstPosition(gridView) > StaggeredGridView.getItemCount(gridView) - 1
				|| StaggeredGridView.getAdapter(gridView).getItemId(StaggeredGridView.getFirstPosition(gridView)) != StaggeredGridView.getFirstAdapterId(gridView)) {
			StaggeredGridView.setFirstPosition(gridView,0);
			Arrays.fill(StaggeredGridView.getItemTops(gridView), 0);
			Arrays.fill(StaggeredGridView.getItemBottoms(gridView), 0);

			if (StaggeredGridView.getRestoreOffsets(gridView) != null) {
				Arrays.fill(StaggeredGridView.getRestoreOffsets(gridView), 0);
			}
		}
		
		gridView.requestLayout();
	}

	@Override
	public void onInvalidated() {
	}
}

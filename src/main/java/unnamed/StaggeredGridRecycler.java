package unnamed;

import android.support.v4.view.ViewCompat;
import android.util.SparseArray;
import android.view.View;

import com.example.kulangxiaoyu.views.StaggeredGridView;

import java.util.ArrayList;

/**
 * The StaggeredGridRecycler is responsible for managing the views reported as
 * being dismissed by the layout in order to reuse them.
 */
public class StaggeredGridRecycler {
	final StaggeredGridView gridView;

	private StaggeredGridRecycler(StaggeredGridView gridView) {
		this.gridView = gridView;
	}

	/**
	 * The second argument is ignored; it only selects this public constructor.
	 */
	public StaggeredGridRecycler(StaggeredGridView gridView, StaggeredGridRecycler other) {
		this(gridView);
	}

	/**
	 * One scrap list per view type, indexed by LayoutParams.viewType.
	 */
	private ArrayList<View>[] scrapViews;
	private int viewTypeCount;
	private int maxScrap;

	private SparseArray<View> transientViews;

	/**
	 * Before setViewTypeCount runs, the type count is 0, so no scrap list is touched.
	 */
	public void clear2() {
		final int typeCount = viewTypeCount;
		for (int i = 0; i < typeCount; i++) {
			scrapViews[i].clear();
		}
		if (transientViews != null) {
			transientViews.clear();
		}
	}

	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Must have at least one view type (" + viewTypeCount + " types reported)");
		}
		// The same count keeps the existing scrap. A new count drops all scrapped views.
		if (viewTypeCount == this.viewTypeCount) {
			return;
		}

		@SuppressWarnings("unchecked")
		ArrayList<View>[] scrap = new ArrayList[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrap[i] = new ArrayList<View>();
		}
		this.viewTypeCount = viewTypeCount;
		scrapViews = scrap;
	}

	/**
	 * Add a view to the recycler. This makes the view available for reuse but
	 * does NOT remove it from the StaggeredGridView. Views with transient
	 * state are kept by position instead of being scrapped.
	 * 
	 * @param view
	 *            A view that was previously laid out in the grid.
	 */
	public void addScrapView(View view) {
		final StaggeredGridView.LayoutParams lp = (StaggeredGridView.LayoutParams) view.getLayoutParams();

		// Views with transient state are stored by position for the same item and never go into
		// the shared scrap.
		if (ViewCompat.hasTransientState(view)) {
			if (transientViews == null) {
				transientViews = new SparseArray<View>();
			}
			transientViews.put(lp.position, view);
			return;
		}

		final int childCount = gridView.getChildCount();
		// The scrap cap grows to the largest child count seen and never shrinks. Views beyond the
		// cap are dropped.
		if (childCount > maxScrap) {
			maxScrap = childCount;
		}

		ArrayList<View> scrap = scrapViews[lp.viewType];
		if (scrap.size() < maxScrap) {
			scrap.add(view);
		}
	}

	public View getTransientView(int position) {
		final View result = transientViews == null ? null : transientViews.get(position);
		if (result != null) {
			// A transient view is handed out only once.
			transientViews.remove(position);
		}

		return result;
	}

	public void clearTransientViews() {
		if (transientViews != null) {
			transientViews.clear();
		}
	}

	/**
	 * @return A view previously passed to addScrapView, or null. The returned
	 *         view may need to be rebound by the adapter.
	 * @param viewType
	 *            the view type to take a scrap view of
	 */
	public View getScrapView(int viewType) {
		final ArrayList<View> scrap = scrapViews[viewType];
		if (scrap.isEmpty()) {
			return null;
		}

		// Taking from the end avoids shifting the rest of the list.
		final int index = scrap.size() - 1;
		final View result = scrap.get(index);
		scrap.remove(index);
		return result;
	}
}

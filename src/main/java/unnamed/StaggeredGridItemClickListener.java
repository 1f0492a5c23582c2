package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.views.StaggeredGridView;

/**
 * Interface definition for a callback to be invoked when a staggered grid
 * item view has been clicked, and contained within it is the ID of the item
 * clicked.
 */
public interface StaggeredGridItemClickListener {

	/**
	 * Callback method to be invoked when a grid item view has been clicked.
	 *
	 * @param parent
	 *            the gridview where the click happened into
	 * @param v
	 *            the view within the grid that was clicked
	 * @param position
	 *            the position in the list of items, that was clicked
	 * @param id
	 *            the row ID of the item that was clicked
	 */
    void onItemClick(StaggeredGridView parent, View v, int position, long id);
}

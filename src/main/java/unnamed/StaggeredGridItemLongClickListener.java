package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.views.StaggeredGridView;

/**
 * Receives long clicks on grid items. Return true when the listener consumes the long click.
 */
public interface StaggeredGridItemLongClickListener {

	/**
	 * Callback method to be invoked when a grid item view has been long-clicked.
	 * Could contain within it the ID of the item long-clicked.
	 * 
	 * @param parent
	 *            the gridview where the click happened into
	 * @param view
	 *            the view within the grid that was long-clicked
	 * @param position
	 *            the position in the list of items, that was long-clicked
	 * @param id
	 *            the row ID of the item that was long-clicked
	 * @return true if the callback consumed the long click, false otherwise
	 */
    boolean onItemLongClick(StaggeredGridView parent, View view, int position, long id);
}

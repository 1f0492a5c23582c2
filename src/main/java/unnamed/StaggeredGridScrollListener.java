/*
 * Callbacks for the grid's visible item range on each scroll and for every change of its scroll
 * state.
 */
package unnamed;

import com.example.kulangxiaoyu.views.StaggeredGridView;

public interface StaggeredGridScrollListener {

    public void onScroll(StaggeredGridView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public void onScrollStateChanged(StaggeredGridView view, int scrollState);

}

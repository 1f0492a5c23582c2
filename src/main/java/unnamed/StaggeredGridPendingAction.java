package unnamed;

import com.example.kulangxiaoyu.views.StaggeredGridView;

/**
 * Remembers the grid's attach count so a posted action can check that it is
 * still valid when it runs.
 */
public class StaggeredGridPendingAction {
	final StaggeredGridView gridView;

	StaggeredGridPendingAction(StaggeredGridView gridView) {
		this.gridView = gridView;
	}

	private int token;

	public void saveToken() {
		token = StaggeredGridView.getAttachCount(gridView);
	}

	/**
	 * Call saveToken before posting. The action stays valid only while focused and not detached
	 * since then.
	 */
	public boolean isTokenValid() {
		return (gridView.hasWindowFocus() && StaggeredGridView.getAttachCount(gridView) == token);
	}
}

/*
 * On tap, opens the like-list page for the bound theme through the adapter; getView attaches it to
 * the row's share icon.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.ThemeNewsData;

final class PraiseClickListener implements View.OnClickListener {
	final ThemeNewsAdapter adapter;
	private final ThemeNewsData theme;

	PraiseClickListener(ThemeNewsAdapter adapter, ThemeNewsData theme) {
		this.adapter = adapter;
		this.theme = theme;
	}

	@Override
	public void onClick(View view) {
		this.adapter.openPage("点赞列表", this.theme);
	}
}

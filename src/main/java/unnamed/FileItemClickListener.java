/*
 * Opens the topic detail page for the bound theme when any attached file in the row is tapped; the
 * tapped position is ignored, so every file leads to the same post.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.beans.ThemeNewsData;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
	final ThemeNewsAdapter adapter;
	private final ThemeNewsData theme;

	FileItemClickListener(ThemeNewsAdapter adapter, ThemeNewsData theme) {
		this.adapter = adapter;
		this.theme = theme;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.adapter.openPage("话题详情", this.theme);
	}
}

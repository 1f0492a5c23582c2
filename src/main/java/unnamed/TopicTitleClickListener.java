/*
 * Opens the topic detail page for the bound theme on tap; getView attaches it to the row's topic
 * tag.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.ThemeNewsData;

final class TopicTitleClickListener implements View.OnClickListener {
	final ThemeNewsAdapter adapter;
	private final ThemeNewsData theme;

	TopicTitleClickListener(ThemeNewsAdapter adapter, ThemeNewsData theme) {
		this.adapter = adapter;
		this.theme = theme;
	}

	@Override
	public void onClick(View view) {
		this.adapter.openPage("话题详情", this.theme);
	}
}

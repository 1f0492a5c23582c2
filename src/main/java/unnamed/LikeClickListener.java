/*
 * Starts a like request for its row only while the like icon is disabled, which getView uses to
 * mean the theme is not liked yet. LikeCallback enables the icon on success, so later taps do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.ThemeNewsData;

final class LikeClickListener implements View.OnClickListener {
	final ThemeNewsAdapter adapter;
	private final ThemeViewHolder holder;
	private final ThemeNewsData theme;
	private final int index;

	LikeClickListener(ThemeNewsAdapter adapter, ThemeViewHolder holder, ThemeNewsData theme, int index) {
		this.adapter = adapter;
		this.holder = holder;
		this.theme = theme;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		if (!this.holder.likeIcon.isEnabled())
			this.adapter.sendLike(1, this.theme, this.holder.likeIcon, this.holder.likeCount, this.adapter.themes.get(this.index).likeList, this.holder.likeListView, this.holder.likeContainer);
	}

}

/*
 * When tapped, sends an add-friend request for the bound theme's author and passes along the row's
 * button, so the reply can hide it.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.ThemeNewsData;

final class AddFriendClickListener implements View.OnClickListener {
	final ThemeNewsAdapter adapter;
	private final ThemeNewsData theme;
	private final ThemeViewHolder holder;

	AddFriendClickListener(ThemeNewsAdapter adapter, ThemeNewsData theme, ThemeViewHolder holder) {
		this.adapter = adapter;
		this.theme = theme;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		this.adapter.addFriend(this.theme, this.holder.addFriendButton);
	}

}

/*
 * Caches the name, signature and avatar views of one friend row, so FriendsAdapter.getView finds
 * them once per inflated row.
 */
package unnamed;

import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class FriendViewHolder {
	TextView name;
	TextView signature;
	CircleImageView avatar;
	final FriendsAdapter adapter;

	FriendViewHolder(FriendsAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches a friend row's avatar, name and signature views for reuse.
 */
package unnamed;

import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class FriendsViewHolder {
	CircleImageView avatar;
	TextView nameText;
	TextView signatureText;
	
	
}

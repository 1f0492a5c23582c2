/*
 * Caches a message row's avatar, name and content views.
 */
package unnamed;

import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class MessageViewHolder {
	CircleImageView avatar;
	TextView nameText;
	TextView contentText;
	
	
}

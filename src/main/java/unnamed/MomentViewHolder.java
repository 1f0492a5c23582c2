/*
 * Caches the avatar and four text views of one moment row for MomentAdapter.
 */
package unnamed;

import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class MomentViewHolder {
    CircleImageView avatar;
    TextView nameText;
    TextView responseText;
    TextView postText;
    TextView actionText;

}

/*
 * Caches the avatar view of one like row for LikeAdapter.
 */
package unnamed;

import com.example.kulangxiaoyu.views.CircleImageView;

class LikeViewHolder {
    CircleImageView avatar;
}

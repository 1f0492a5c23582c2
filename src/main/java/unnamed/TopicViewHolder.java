/*
 * Caches the avatar, six text views and the image grid of one topic row for TopicAdapter.
 */
package unnamed;

import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.NoScrollGridView;

class TopicViewHolder {
    CircleImageView avatar;
    TextView nameText;
    TextView contentText;
    TextView positionText;
    TextView timeText;
    TextView replyCountText;
    TextView likeCountText;
    NoScrollGridView photoGrid;

}

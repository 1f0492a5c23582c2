/*
 * Caches one reply row's avatar, name, content and time views for ReplyAdapter, kept in the row's
 * tag.
 */
package unnamed;

import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class ReplyViewHolder {
    CircleImageView avatar;
    TextView name;
    TextView content;
    TextView time;
    final ReplyAdapter adapter;


    ReplyViewHolder(ReplyAdapter adapter) {
        this.adapter = adapter;
    }
}

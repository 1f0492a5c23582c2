/*
 * Caches one friend row's views. AvatarDownloadCallback2 reads the avatar's tag to decide whether
 * a finished download still belongs to this row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class FriendViewHolder2 {
    ImageView sexIcon;
    CircleImageView avatar;
    TextView name;
    TextView signature;
    final FriendAdapter adapter;

    FriendViewHolder2(FriendAdapter adapter) {
        this.adapter = adapter;
    }
}

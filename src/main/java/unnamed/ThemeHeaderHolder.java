/*
 * Caches one header's avatar, text and icon views together with the PostAdapter it was made for,
 * so a bound header need not look them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class ThemeHeaderHolder
{
  CircleImageView avatar;
  TextView createTime;
  ImageView icon;
  TextView likeCount;
  TextView position;
  TextView userName;
  final PostAdapter adapter;

  ThemeHeaderHolder(PostAdapter adapter)
  {
    this.adapter = adapter;
  }
}

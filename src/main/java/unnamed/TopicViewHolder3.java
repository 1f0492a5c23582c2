/*
 * Holds the avatar, image grid and text views of one topic row. It is stored as the row's tag, so
 * TopicListAdapter.getView can bind recycled rows without repeated lookups.
 */
package unnamed;

import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.NoScrollGridView;

class TopicViewHolder3
{
  CircleImageView avatar;
  NoScrollGridView imageGrid;
  TextView userName;
  TextView contentView;
  TextView positionView;
  TextView timeView;
  TextView responseCountView;
  TextView likeCountView;
  final TopicListAdapter adapter;
  
  TopicViewHolder3(TopicListAdapter paramTopicListAdapter)
  {
    this.adapter = paramTopicListAdapter;
  }
}

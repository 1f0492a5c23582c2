/*
 * Handles a tap on an image in a topic row's grid. It tints the tapped image through its
 * ImageAdapter, opens the photo viewer at the tapped index over that topic's URLs, then logs each
 * URL. position is the topic row; paramInt is the image index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.example.kulangxiaoyu.R;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

class TopicImageClickListener2
  implements AdapterView.OnItemClickListener
{
  final TopicListAdapter adapter;
  private final ImageAdapter imageAdapter;
  private final int position;

  TopicImageClickListener2(TopicListAdapter paramTopicListAdapter, ImageAdapter paramImageAdapter, int paramInt)
  {
    this.adapter = paramTopicListAdapter;
    this.imageAdapter = paramImageAdapter;
    this.position = paramInt;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.user_item_photo_grid_item_image);
    imageAdapter.tintImage(localImageView, 0);
    // The cast needs File to be an ArrayList at run time, or it throws ClassCastException.
    adapter.openPhotoViewer(paramInt, (ArrayList)adapter.topics.get(position).File);
    Iterator localIterator = adapter.topics.get(position).File.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      LogUtils.i(str);
    }
  }
}

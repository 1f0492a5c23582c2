/*
 * Binds topic rows, recycling views through TopicViewHolder3. Each row gets the topic's text
 * fields and an avatar loaded by ImageLoader. When the topic has images, the row also gets a grid
 * backed by an ImageAdapter with the configured column count. Taps on that grid go through
 * TopicImageClickListener2 back to openPhotoViewer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.activity.CheckPhotoActivity;
import com.example.kulangxiaoyu.beans.TopicBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.NoScrollGridView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicListAdapter extends BaseAdapter
{
  Context context;
  /**
   * Shared with the caller and with TopicImageClickListener2, which reads image URLs from it by
   * row index.
   */
  List<TopicBean.TopicData> topics;
  private int columns;

  public TopicListAdapter(Context paramContext, List<TopicBean.TopicData> paramList, int paramInt)
  {
    this.context = paramContext;
    this.columns = paramInt;
    this.topics = paramList;
  }

  /**
   * Starts CheckPhotoActivity with the URL list under "urllist" and the start index under
   * "position".
   */
  void openPhotoViewer(int paramInt, ArrayList<String> paramArrayList)
  {
    Intent localIntent = new Intent(this.context, CheckPhotoActivity.class);
    localIntent.setFlags(268435456);
    localIntent.putStringArrayListExtra("urllist", paramArrayList);
    localIntent.putExtra("position", paramInt);
   context.startActivity(localIntent);
  }

  /**
   * Appends to the list passed to the constructor, so the caller's list grows too, then redraws.
   */
  public void addTopics(List<TopicBean.TopicData> paramList)
  {
    this.topics.addAll(paramList);
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.topics.size();
  }

  public Object getItem(int paramInt)
  {
    return this.topics.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(final int position, View convertView, ViewGroup parent)
  {

    View row = convertView;
    final TopicViewHolder3 holder;
    if (row == null)
    {
      row = View.inflate(this.context, R.layout.userbar_item, null);
      holder = new TopicViewHolder3(this);
      holder.avatar = ((CircleImageView)row.findViewById(R.id.imageView_userbar_item_icon));
      holder.imageGrid = ((NoScrollGridView)row.findViewById(R.id.gridView2));
      holder.userName = ((TextView)row.findViewById(R.id.textView_userbar_item_name));
      holder.contentView = ((TextView)row.findViewById(R.id.textView_userbar_item_content));
      holder.positionView = ((TextView)row.findViewById(R.id.userbar_item_tv_position));
      holder.timeView = ((TextView)row.findViewById(R.id.item_time_tv));
      holder.responseCountView = ((TextView)row.findViewById(R.id.userbar_item_tv_forward_count));
      holder.likeCountView = ((TextView)row.findViewById(R.id.userbar_item_tv_digg_count));
      row.setTag(holder);
    }
    else
    {
      holder = (TopicViewHolder3)row.getTag();
    }

    holder.contentView.setText(this.topics.get(position).Content);
    holder.positionView.setText(this.topics.get(position).Position);
    holder.timeView.setText(this.topics.get(position).CreateTime);
    holder.responseCountView.setText(this.topics.get(position).responseTotal);
    holder.likeCountView.setText(this.topics.get(position).responseLike);
    
    // The name comes from the stored "name" preference, not from the topic, and the call does not
    // depend on position, so every row shows the same text.
    holder.userName.setText(PrefUtils.getString2(context, "name", ""));
    LogUtils.i("~~~~~~~~~" + this.topics.get(position).Icon);
    ImageLoader.getInstance().displayImage(this.topics.get(position).Icon, holder.avatar);

    // A null or empty image list hides the grid and returns early, skipping the adapter and
    // listener setup below.
    if ((this.topics.get(position).File == null) || (this.topics.get(position).File.size() <= 0))
    {
      holder.imageGrid.setVisibility(8);
      return row;
    }
    
    // Sets a new ImageAdapter over this topic's URLs and a listener holding this row's position,
    // so a recycled grid never keeps a previous topic's images.
    for(int i = 0 ; i < topics.get(position).File.size(); i++ )
    {
      holder.imageGrid.setVisibility(0);
      ImageAdapter adapter = new ImageAdapter(topics.get(position).File, context,columns);
      holder.imageGrid.setAdapter(adapter);     
      holder.imageGrid.setOnItemClickListener(new TopicImageClickListener2(this, adapter,position)); 
    }

    return row;
  }
}

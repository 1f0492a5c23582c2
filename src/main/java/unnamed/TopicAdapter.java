/*
 * Binds forum topics to list rows. Each row shows the author's name and avatar, the content,
 * position, creation time, and reply and like counts. When the topic has image URLs in File, the
 * row also shows a grid of those images. Tapping an image opens CheckPhotoActivity with the
 * topic's URL list and the tapped index. addTopics appends a page and refreshes.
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
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicAdapter extends BaseAdapter {

    Context context;
    List<TopicBean.TopicData> topics;
    private BitmapUtils bitmapUtils;
    /**
     * The column count passed to every ImageAdapter built for a topic's image grid.
     */
    private int imageColumns;

    public TopicAdapter(Context context, List<TopicBean.TopicData> tpcs, int columns) {
        super();
        this.context = context;
        topics = tpcs;
        bitmapUtils = new BitmapUtils(context);
        imageColumns = columns;
    }

    /**
     * Adds into the list given to the constructor, which is held by reference, so the caller's
     * list grows too.
     */
    public void addTopics(List<TopicBean.TopicData> topics) {
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an Activity. The
     * extra "urllist" carries all image URLs of the topic, and "position" carries the tapped
     * index.
     */
    final void openPhotos(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, CheckPhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("urllist", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_list_topic_item, null);
            holder = new TopicViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.cimg_user_avatar);
            holder.photoGrid = (NoScrollGridView) convertView.findViewById(R.id.grid_topic);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.text_response_content);
            holder.positionText = (TextView) convertView.findViewById(R.id.text_post_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_action);
            holder.replyCountText = (TextView) convertView.findViewById(R.id.text_reply_count);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.text_like_count);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }

        // positionText and timeText are the views with ids text_post_content and text_action; they
        // receive Position and CreateTime.
        holder.contentText.setText(topics.get(position).Content);
        holder.positionText.setText(topics.get(position).Position);
        holder.timeText.setText(topics.get(position).CreateTime);
        holder.replyCountText.setText(topics.get(position).responseTotal);
        holder.likeCountText.setText(topics.get(position).responseLike);
        holder.nameText.setText(topics.get(position).UserName);

        // A null or empty File hides the grid with GONE, so a recycled row never shows another
        // topic's images. Otherwise, each pass of the loop makes the grid visible and gives it a
        // new ImageAdapter over this topic's URLs and a listener holding this row's position; the
        // last pass decides what remains.
        if (topics.get(position).File != null && topics.get(position).File.size() > 0) {
            for (int i = 0; i < topics.get(position).File.size(); i++) {
                holder.photoGrid.setVisibility(View.VISIBLE);
                ImageAdapter adapter = new ImageAdapter(topics.get(position).File, context, imageColumns);
                holder.photoGrid.setAdapter(adapter);
                holder.photoGrid.setOnItemClickListener(new TopicItemClickListener2(this, position));
            }

        } else {
            holder.photoGrid.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(topics.get(position).Icon, holder.avatar);
        return convertView;
    }

}

/*
 * Shows recommended topics with an image, a name and content text, using the same row layout as
 * SportGuideAdapter. Images load through ImageLoader from each topic's File value, and new items
 * arrive through addTopics.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.RecTopicBean.RecTopicData;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicAdapter2 extends BaseAdapter {

    List<RecTopicData> topics;
    Context context;
    private HttpUtils http;

    public TopicAdapter2(Context context, List<RecTopicData> topics) {
        this.topics = topics;
        this.context = context;
        http = new HttpUtils();
    }

    public void addTopics(List<RecTopicData> topics) {
        // Adds to the list passed in at construction, which must therefore accept additions, then
        // notifies so the view rebinds with the new count.
        this.topics.addAll(topics);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TopicViewHolder2 holder;

        // Inflating only when there is nothing to recycle limits the holder lookups to once per
        // row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.kl_topic_recommend_item, null);
            holder = new TopicViewHolder2(this);
            holder.image = (ImageView) convertView.findViewById(R.id.kl_iv_topic_recommend_image);
            holder.title = (TextView) convertView.findViewById(R.id.kl_tv_topic_recommend_title);
            holder.content = (TextView) convertView.findViewById(R.id.kl_tv_topic_recommend_content);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder2) convertView.getTag();
        }

        // All three fields are rewritten on each bind, so a reused row never keeps another topic's
        // text or image.
        holder.content.setText(topics.get(i).Content);
        holder.title.setText(topics.get(i).TopicName);
        ImageLoader.getInstance().displayImage(topics.get(i).File, holder.image);

        return convertView;
    }
}

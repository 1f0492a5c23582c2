/*
 * Feeds topic posts to a two-column StaggeredGridView. Each row shows the author's avatar, name,
 * position, time and text, plus the first attached image sized to keep its aspect ratio within a
 * column. parseWidth and parseHeight read that image's dimensions from the last values in its URL.
 * The topic list is owned here and is changed through clearTopics, addTopics and appendTopics.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.TopicBean.TopicData;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.StaggeredGridView;

import java.util.LinkedList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PostAdapter extends BaseAdapter {
    Context context;
    /**
     * Computed lazily in getView from the grid's width, on the first call where it is still 0.
     */
    int columnWidth = 0;
    /**
     * Refers to the container of the most recently inflated row, which applyBackground styles
     * right after inflation.
     */
    LinearLayout container;
    private LinkedList<TopicData> topics = new LinkedList<TopicData>();
    public PostAdapter(Context context){
        this.context = context;
    }

    /**
     * Takes the text after the last '='; for "...?w=200&h=400" that is "400". Non-numeric text
     * yields the default of 100.
     */
    public int parseHeight(String url){
        String[] urlSplit = url.split("=");
        if(isNumeric(urlSplit[urlSplit.length - 1]))
        {
            return Integer.parseInt(urlSplit[urlSplit.length - 1]);
        }
        return 100;
    }

    public void clearTopics(){
        // None of the three list methods notify the grid, so the caller must call
        // notifyDataSetChanged afterwards.
        topics.clear();
    }

    public void addTopics(List<TopicData> topics){
        this.topics.addAll(topics);
    }

    /**
     * Takes the text before the first '&' in the second-to-last '=' piece. "...?w=200&h=400"
     * splits into "...?w", "200&h" and "400", which gives 200. The URL must contain at least one
     * '='.
     */
    public int parseWidth(String url){
        String[] urlSplit = url.split("=");
        if(isNumeric(urlSplit[urlSplit.length - 2].split("&")[0]))
        {
            return Integer.parseInt(urlSplit[urlSplit.length - 2].split("&")[0]);
        }
        return 100;
    }

    public void applyBackground()
    {
        // Channel "KU" keeps the layout's own background. Any other value loads a background named
        // item_bg_ followed by the lowercased channel.
        if(!MyApplication.getInstance().mapType.contentEquals("KU"))
            StyleUtils.setViewBackground(this.context, "item_bg_"+MyApplication.getInstance().mapType.toLowerCase(), this.container);
    }

    public void appendTopics(List<TopicData> topics){
        this.topics.addAll(topics);
    }

    /**
     * Accepts an optional sign followed by digits with an optional fraction, or a fraction alone.
     */
    public boolean isNumeric(String string)
    {
        return string.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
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
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        StaggeredGridView sgv = (StaggeredGridView)viewGroup;
        if (columnWidth == 0) {
            // Half the inner width, giving one column of two. For example, a width of 720 with 20
            // padding on each side gives 340.
            columnWidth = (sgv.getWidth() - sgv.getPaddingRight() - sgv.getPaddingLeft()) / 2;
        }

        ThemeHeaderHolder holder = null;

        if (convertView==null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.kl_plan_topic_item,null);
            holder = new ThemeHeaderHolder(this);
            container = (LinearLayout)convertView.findViewById(R.id.kl_plan_topic_container);
            holder.icon = (ImageView) convertView.findViewById(R.id.kl_plan_topic_icon);
            holder.avatar = (CircleImageView)convertView.findViewById(R.id.kl_iv_avatar);
            holder.userName = (TextView)convertView.findViewById(R.id.kl_plan_topic_author);
            holder.createTime = (TextView)convertView.findViewById(R.id.kl_item_friend_name);
            holder.position = (TextView)convertView.findViewById(R.id.kl_plan_topic_position);
            holder.likeCount = (TextView)convertView.findViewById(R.id.kl_plan_topic_content);
            convertView.setTag(holder);
            // Runs after container is set, so the background lands on this new row.
            applyBackground();
        } else
            holder = (ThemeHeaderHolder)convertView.getTag();

        TopicData data = topics.get(i);

        ImageLoader.getInstance().displayImage(data.Icon, holder.avatar);
        holder.createTime.setText(data.UserName);
        holder.position.setText(data.Position);
        holder.likeCount.setText(data.CreateTime);
        if(TextUtils.isEmpty(data.Content)){
            holder.userName.setVisibility(View.GONE);
        }else {
            holder.userName.setVisibility(View.VISIBLE);
            holder.userName.setText(data.Content);
        }
        if(data.File.size()>0) {
            holder.icon.setVisibility(android.view.View.VISIBLE);
            // Clears the recycled bitmap, so the previous post's image is not shown while the new
            // one loads.
            holder.icon.setImageBitmap(null);
            ImageView view = holder.icon;
            int height = parseHeight(data.File.get(0));
            int width = parseWidth(data.File.get(0));
            // Scales the URL's height by columnWidth/width: a column of 340 and a 200x400 image
            // give a height of 680.
            int calheight = (columnWidth * height)/width;
            int calwidth = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(new LinearLayout.LayoutParams(calwidth, calheight));
            ImageLoader.getInstance().displayImage(data.File.get(0), holder.icon);
        }
        else
        {
            holder.icon.setVisibility(android.view.View.GONE);
        }

        return convertView;
    }
}

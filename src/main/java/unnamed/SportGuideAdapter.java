/*
 * Lists sport guide entries with an image, a title and a description, loading images through
 * ImageLoader. The list given to the constructor is the one that is shown and grown; addItems
 * appends to it and refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.SportGuideBean.SportGuideData;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SportGuideAdapter extends BaseAdapter {

    List<SportGuideData> items;
    Context context;
    private HttpUtils http;

    public SportGuideAdapter(Context context, List<SportGuideData> items) {
        this.items = items;
        this.context = context;
        http = new HttpUtils();
    }

    public void addItems(List<SportGuideData> items) {
        // Appends to the caller's list itself, so that list must be mutable. notifyDataSetChanged
        // then makes the view query getCount again and rebind its rows.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SportGuideViewHolder holder;

        // Views are looked up once per inflated row and then reused through the holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.kl_topic_recommend_item, null);
            holder = new SportGuideViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.kl_iv_topic_recommend_image);
            holder.title = (TextView) convertView.findViewById(R.id.kl_tv_topic_recommend_title);
            holder.describe = (TextView) convertView.findViewById(R.id.kl_tv_topic_recommend_content);
            convertView.setTag(holder);
        } else {
            holder = (SportGuideViewHolder) convertView.getTag();
        }

        // Text and image are set on every bind, so a recycled row shows only the current entry.
        holder.describe.setText(items.get(i).Describe);
        holder.title.setText(items.get(i).Title);
        ImageLoader.getInstance().displayImage(items.get(i).Icon, holder.image);

        return convertView;
    }
}

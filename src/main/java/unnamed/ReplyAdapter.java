/*
 * Binds the replies to a post to list rows showing avatar, name, text and time. Avatars are loaded
 * by ImageLoader, and rows recycle a ReplyViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.PostDetailBean;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReplyAdapter extends BaseAdapter {
    List<PostDetailBean.errDesc.Response> replies;
    Context context;

    public ReplyAdapter(Context context, List<PostDetailBean.errDesc.Response> replies) {
        this.context = context;
        // Keeps the caller's list reference itself, so changes made to that list appear after
        // notifyDataSetChanged.
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ReplyViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.kl_reply_item, null);
            holder = new ReplyViewHolder(this);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.kl_iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.kl_item_friend_name);
            holder.content = (TextView) convertView.findViewById(R.id.kl_item_topic_content);
            holder.time = (TextView) convertView.findViewById(R.id.kl_reply_time);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind, so a recycled row drops the previous reply's
        // values.
        holder.content.setText(replies.get(i).Content);
        holder.time.setText(replies.get(i).CreateTime);
        // A null or empty time is replaced by the fixed text "刚刚" after the plain value has been
        // set.
        if(TextUtils.isEmpty(replies.get(i).CreateTime)){
            holder.time.setText("刚刚");
        }
        holder.name.setText(replies.get(i).UserName);
        ImageLoader.getInstance().displayImage(replies.get(i).Icon, holder.avatar);

        return convertView;
    }
}

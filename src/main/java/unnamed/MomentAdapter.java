/*
 * Shows the current user's activity feed. Each MomentBean.MomentData row says whether the user
 * liked or commented on another user's topic, and shows the topic text and the reply text. The
 * name and avatar in every row come from local storage, not from the row data. addMoments appends
 * a page of items and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.MomentBean;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this initial empty list with the caller's list, so addMoments adds
     * into that same list object.
     */
    List<MomentBean.MomentData> moments = new ArrayList<MomentBean.MomentData>();

    public MomentAdapter(Context context, List<MomentBean.MomentData> moments) {
        super();
        this.context = context;
        this.moments = moments;
    }

    public void addMoments(List<MomentBean.MomentData> moments) {
        this.moments.addAll(moments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return moments.size();
    }

    @Override
    public Object getItem(int position) {
        return moments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MomentViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_list_moment_item, null);
            holder = new MomentViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.cimg_user_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.responseText = (TextView) convertView.findViewById(R.id.text_response_content);
            holder.postText = (TextView) convertView.findViewById(R.id.text_post_content);
            holder.actionText = (TextView) convertView.findViewById(R.id.text_action);
            convertView.setTag(holder);
        } else {
            holder = (MomentViewHolder) convertView.getTag();
        }

        holder.responseText.setText(moments.get(position).ResponseContent);
        holder.postText.setText(moments.get(position).PostContent);
        // Type "1" marks a like: the action line says "liked", and the reply text is hidden with
        // INVISIBLE, which keeps its space. Any other type is shown as a comment with the reply
        // visible.
        if (moments.get(position).Type.contentEquals("1")) {
            holder.actionText.setText("赞了 " + moments.get(position).PostUserName + "的话题");
            holder.responseText.setVisibility(View.INVISIBLE);
        } else {
            holder.actionText.setText("评论了 " + moments.get(position).PostUserName + "的话题");
            holder.responseText.setVisibility(View.VISIBLE);
        }

        // The name comes from the preference key "name", defaulting to an empty string. The avatar
        // is decoded from StoragePaths.myImagePath on every call; if that file cannot be decoded,
        // the bitmap is null and the avatar is cleared.
        holder.nameText.setText(PrefUtils.getString2(context, "name", ""));
        Bitmap avatarBitmap = BitmapFactory.decodeFile(StoragePaths.myImagePath);
        holder.avatar.setImageBitmap(avatarBitmap);

        return convertView;
    }

}

/*
 * Shows the avatars of LikeData entries in an adapter view. getView inflates new rows with the
 * LayoutInflater obtained in the constructor and keeps each avatar view in a LikeViewHolder tag.
 * It then logs each entry's Icon and loads that URL into the avatar with ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.LikeData;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LikeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference from the constructor; getCount and getView read it directly.
     */
    private List<LikeData> likes;

    @Override
    public int getCount() {
        return likes.size();
    }

    @Override
    public Object getItem(int position) {
        return likes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeViewHolder holder;
        if (convertView == null) {
            holder = new LikeViewHolder();
            convertView = inflater.inflate(R.layout.layout_list_favour_item, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.cimg_favour_avatar);
            convertView.setTag(holder);
        } else {
            holder = (LikeViewHolder) convertView.getTag();
        }

        LogUtils.w("================头像=====================" + likes.get(position).Icon);

        ImageLoader.getInstance().displayImage(likes.get(position).Icon, holder.avatar);

        return convertView;
    }

    public LikeAdapter(Context context, List<LikeData> list) {
        this.context = context;
        likes = list;
        // The inflater must be set here because getView uses it for every new row.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}

/*
 * Shows a friend list with an avatar, sex icon, name and signature in each row. An avatar is read
 * from a per-friend file under StoragePaths.appDir when that file exists. Otherwise it is
 * downloaded to that file with HttpUtils, and AvatarDownloadCallback2 puts it on screen. The row's
 * avatar tag carries the friend's Icon, so the callback can tell whether the row was recycled in
 * the meantime.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.SearchFriendBean.FriendslistData;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.List;

public class FriendAdapter extends BaseAdapter {

    List<FriendslistData> friends;
    Context context;
    /**
     * One HttpUtils instance serves every download this adapter starts.
     */
    private HttpUtils http;


    public FriendAdapter(Context context, List<FriendslistData> friends) {
        super();
        this.friends = friends;
        this.context = context;
        http = new HttpUtils();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        FriendViewHolder2 holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.kl_friend_item, null);
            holder = new FriendViewHolder2(this);
            holder.avatar = (CircleImageView) view.findViewById(R.id.kl_iv_avatar);
            holder.sexIcon = (ImageView) view.findViewById(R.id.kl_item_friend_sex_icon);
            holder.name = (TextView) view.findViewById(R.id.kl_item_friend_name);
            holder.signature = (TextView) view.findViewById(R.id.kl_item_topic_content);
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder2) view.getTag();
        }

        // Sex "1" gives the male icon; any other value gives the female icon.
        holder.sexIcon.setVisibility(View.VISIBLE);
        if (friends.get(i).Sex.contentEquals("1"))
            holder.sexIcon.setImageResource(R.drawable.kl_male);
        else
            holder.sexIcon.setImageResource(R.drawable.kl_female);

        holder.signature.setText(friends.get(i).Signature);
        holder.name.setText(friends.get(i).UserName);
        // This tag must be set before the download starts, because the callback compares against
        // it.
        holder.avatar.setTag(friends.get(i).Icon);

        // The cache file is named by the friend's ID, so a finished download is decoded directly
        // by later binds instead of being fetched again.
        File file = new File(StoragePaths.appDir + "bitmap/" + friends.get(i).ID);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.appDir + "bitmap/" + friends.get(i).ID);
            holder.avatar.setImageBitmap(bitmap);
        } else {
            // The download writes to the cache path and passes this position, so the callback can
            // check that the row still matches.
            http.download(friends.get(i).Icon,
                    file.getAbsolutePath(),
                    new AvatarDownloadCallback2(this, holder, i));
        }

        return view;
    }
}

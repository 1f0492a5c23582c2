/*
 * Feeds a list of friend records into a list view, one friend_item row per entry showing user
 * name, signature and avatar. getView inflates a row only when no recycled view is offered and
 * stores a FriendViewHolder in its tag. All three views are rebound on every call, so a reused row
 * never keeps the previous friend's data. The avatar is loaded by the shared ImageLoader from the
 * entry's Icon URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.BeFriendsListBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendsAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes to the caller's list show up after notifyDataSetChanged.
	 */
	List<BeFriendsListBean.BeFriendsListData> friends;
	Context context;
	private HttpUtils httpUtils;

	public FriendsAdapter(Context context, List<BeFriendsListBean.BeFriendsListData> friends) {
		this.friends = friends;
		this.context = context;
		this.httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.friend_item, null);
			holder = new FriendViewHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.ImageView_huobi);
			holder.name = (TextView) convertView.findViewById(R.id.text_userName);
			holder.signature = (TextView) convertView.findViewById(R.id.text_total);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		holder.signature.setText(friends.get(position).Signature);
		holder.name.setText(friends.get(position).UserName);
		ImageLoader.getInstance().displayImage(friends.get(position).Icon, holder.avatar);

		return convertView;
	}

}

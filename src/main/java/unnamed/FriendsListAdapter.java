/*
 * Lists friends, one row per FriendsListData, showing the signature, the user name and a circular
 * avatar loaded asynchronously by Universal Image Loader from the Icon address. Child views are
 * looked up once per inflated row and kept in a FriendsViewHolder set as its tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.FriendsListBean.FriendsListData;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendsListAdapter extends BaseAdapter {
	List<FriendsListData> friends;
	Context context;
	private HttpUtils httpUtils;
	
	public FriendsListAdapter(Context context, List<FriendsListData>friends){
		this.friends = friends;
		this.context = context;
		httpUtils = new HttpUtils();
	}
	
	@Override
	public int getCount() {
		// The list must be non-null; it is the caller's own list, so later changes to it show
		// after notifyDataSetChanged.
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendsViewHolder holder =null;
		if(convertView ==null){
			holder = new FriendsViewHolder();
			convertView = View.inflate(context, R.layout.listview_friends_item, null);
			holder.avatar=(CircleImageView) convertView.findViewById(R.id.friends_item_avatar);
			holder.nameText=(TextView) convertView.findViewById(R.id.friends_item_name);
			holder.signatureText=(TextView) convertView.findViewById(R.id.friends_item_signature);
			convertView.setTag(holder);
		}else{
			holder = (FriendsViewHolder)convertView.getTag();
		}
		holder.signatureText.setText(friends.get(position).Signature);
		holder.nameText.setText(friends.get(position).UserName);
		// Each bind requests the image again, so a recycled row's avatar is replaced by this
		// friend's.
		ImageLoader.getInstance().displayImage(friends.get(position).Icon, holder.avatar);
		return convertView;
	}

}

/*
 * Binds PraiseDetailActivity's praise list to list rows. Each row shows an avatar, a name, a
 * signature and an add-friend button. Inflated rows are reused through a PraiseViewHolder stored
 * in the view tag. The button shows only for entries whose isFriend is "0", and then gets a fresh
 * FriendAddClickListener. The count and every item are read live from the activity's list, so
 * changes to that list appear on the next notifyDataSetChanged.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.PraiseDetailActivity;
import com.example.kulangxiaoyu.beans.ZanInfoBean.ZanInfo;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.Locale;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PraiseListAdapter extends BaseAdapter {
	final PraiseDetailActivity activity;

	public PraiseListAdapter(PraiseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return PraiseDetailActivity.getPraiseList(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return PraiseDetailActivity.getPraiseList(activity).get(position);		
	}

	@Override
	public long getItemId(int position) {

		// Row ids are just positions, so ids change whenever entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ZanInfo info = PraiseDetailActivity.getPraiseList(activity).get(position);

		PraiseViewHolder viewHolder = null; 
		// Lookups and the holder are made only when a new row is inflated; a recycled row brings
		// its holder back through getTag.
		if (convertView == null) {
			convertView = View.inflate(activity.getApplicationContext(), R.layout.lal__praise_list_item, null);

			viewHolder = new PraiseViewHolder(activity); 
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.avatarView);

			viewHolder.nameView = (TextView) convertView.findViewById(R.id.raternameView); 

			viewHolder.signatureView = (TextView) convertView.findViewById(R.id.signatureView); 

			viewHolder.addFriendButton = (ImageView) convertView.findViewById(R.id.lal__video_list_item_render_add_user_image); 
			
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PraiseViewHolder) convertView.getTag(); 					
		}

	
		// ImageLoader loads the avatar from the entry's Icon URL into the holder's image view.
		ImageLoader.getInstance().displayImage(PraiseDetailActivity.getPraiseList(activity).get(position).Icon, viewHolder.avatar);

		viewHolder.nameView.setText(PraiseDetailActivity.getPraiseList(activity).get(position).UserName); 
		
		viewHolder.signatureView.setText(PraiseDetailActivity.getPraiseList(activity).get(position).Signature); 

		Resources resources = activity.getApplicationContext().getResources();
		Configuration config = resources.getConfiguration();
		Locale locale = config.locale;

		// The background is set only when the configured locale's country is not "CN"; for CN the
		// layout's own background stays.
		if (!locale.getCountry().equals("CN")) {

			// Set Add Friend button image explicitly outside China
			viewHolder.addFriendButton.setBackgroundResource(R.drawable.lal__message);
		}

		
		// Any value other than "0" hides the button, and null does too, because
		// equalsIgnoreCase(null) is false. So "1", set after a successful add, hides it.
		if (!"0".equalsIgnoreCase(PraiseDetailActivity.getPraiseList(activity).get(position).isFriend)) {
			viewHolder.addFriendButton.setVisibility(View.GONE); 
		} else {
			viewHolder.addFriendButton.setVisibility(View.VISIBLE); 
			// A new listener is built on every bind, so a recycled button always acts on the entry
			// now shown.
			viewHolder.addFriendButton.setOnClickListener(new FriendAddClickListener(this, info, viewHolder));
		}

		return convertView;
	}
}

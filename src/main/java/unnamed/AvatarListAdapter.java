/*
 * Feeds a grid of avatar images from a list of ImageItem entries, one cell per item. getView
 * inflates a cell once, caches its three child views in an AvatarViewHolder stored as the view's
 * tag, and on each bind passes the item's thumbnail and image paths to ImageLoader2. A selected
 * item gets a badge and a tinted label, except when the source name is "PersonaldataActivity".
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.util.List;

/**
 * 头像列表Adapter
 * 
 */
public class AvatarListAdapter extends BaseAdapter {

	private Context context;
	private List<ImageItem> photos;
	private String sourceName;

	public AvatarListAdapter(Context context, List<ImageItem> photos, String sourceName) {
		this.context = context;
		this.photos = photos;
		this.sourceName = sourceName;
		// A null source name is stored as an empty string, so the field is never null.
		if (sourceName == null) {
			this.sourceName = "";
		}
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.gridview_item_avatar, null);
			holder = new AvatarViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.gridview_item_avatar_image);
			holder.badge = (ImageView) convertView.findViewById(R.id.gridview_item_avatar_iv_badge);
			holder.label = (TextView) convertView.findViewById(R.id.gridview_item_avatar_tips);
			convertView.setTag(holder);
		} else {
			holder = (AvatarViewHolder) convertView.getTag();
		}
		ImageItem photo = photos.get(position);
		ImageLoader2.getInstance(context).displayImage(holder.avatar, photo.thumbnailPath, photo.imagePath);
		// Both branches set the badge image, its visibility and the label background, because a
		// recycled cell may still carry the state of the item it showed before.
		if (photo.isSelected && !"PersonaldataActivity".equals(sourceName)) {
			holder.badge.setImageDrawable(context.getResources().getDrawable(R.drawable.photo_badge));
			holder.badge.setVisibility(View.VISIBLE);
			holder.label.setBackgroundResource(R.drawable.avatar_tips_01);
		} else {
			holder.badge.setImageDrawable(null);
			holder.badge.setVisibility(View.GONE);
			holder.label.setBackgroundResource(R.color.transparent);
		}

		return convertView;
	}

}

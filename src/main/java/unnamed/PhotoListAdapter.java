/*
 * Lists photo groups, one row per PhotoGroupBean, showing the first image's thumbnail as cover,
 * the group's bucket name and its count followed by a fixed unit. Views are cached in a
 * PhotoViewHolder kept as the row's tag.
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

public class PhotoListAdapter extends BaseAdapter {

	private Context context;
	private List<PhotoGroupBean> photos;

	public PhotoListAdapter(Context context, List<PhotoGroupBean> photos) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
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
		PhotoViewHolder holder = null;
		if (convertView == null) {
			holder = new PhotoViewHolder();
			convertView = View.inflate(context, R.layout.listview_photo_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.photo_item_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.photo_item_title);
			holder.countText = (TextView) convertView.findViewById(R.id.photo_item_count);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		PhotoGroupBean group = photos.get(position);
		// The cover needs at least one image; ImageLoader2 gets the thumbnail path and the full
		// image path of the first one.
		if (group.imageList != null && group.imageList.size() > 0) {
			// 加载图片
			String url = group.imageList.get(0).thumbnailPath;
			String name = group.imageList.get(0).imagePath;
			ImageLoader2.getInstance(context).displayImage(holder.avatar, url, name);
			
		}
		else{
			// With no images the bitmap is cleared, so a recycled row does not keep another
			// group's cover.
			holder.avatar.setImageBitmap(null);
		}
		holder.nameText.setText(group.bucketName);
		holder.countText.setText(group.count + "张");
		return convertView;
	}

}

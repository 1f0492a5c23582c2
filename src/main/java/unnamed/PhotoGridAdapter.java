/*
 * Shows at most nine photos, plus an add-button cell while fewer than nine are present. getCount
 * adds one cell for the button unless nine photos are present, and isAddButton treats the cell
 * just past the last photo as the button. getView inflates a new cell on every call and sizes its
 * image square to the column width.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.kulangxiaoyu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图片GridView，最后一项为添加按钮
 * 
 */
public class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	private int columnWidth;
	private List<ImageItem> photos = new ArrayList<ImageItem>();

	public PhotoGridAdapter(Context context, List<ImageItem> photos, int columnWidth) {
		this.context = context;
		this.photos = photos;
		this.columnWidth = columnWidth;
	}

	/** 判断当前位置是否是最后一个 . */
	private boolean isAddButton(int position) {
		return position == (photos == null ? 0 : photos.size());
	}

	@Override
	public int getCount() {
		// For example, null gives 1 (button only), 4 photos give 5 with the button at position 4,
		// and 9 photos give 9 with no button.
		return photos == null ? 1 : photos.size() == 9 ? 9
				: photos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return photos != null && photos.size() == 9 ? photos
				.get(position)
				: photos != null && position - 1 >= 0 && position <= photos.size() ? photos
						.get(position - 1)
						: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	//getview是负责为GridView的每一个item项绘制内容，parent是item所属的GridView
	public View getView(int position, View convertView, ViewGroup parent) {
		// No view recycling is done, which the ViewHolder lint suppression above allows.
		convertView = View.inflate(context, R.layout.gridview_item_history_photo, null);
		ImageView img = (ImageView) convertView.findViewById(R.id.gridview_item_photo_image);//"+"
		//设定每一个item的显示图片的大小与GridView中column_width大小一致
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		lp.width = this.columnWidth;
		lp.height = this.columnWidth;
		Logger2.log("小林--getView", "gridviewWidth=" + this.columnWidth);
		if (isAddButton(position)) {
			img.setImageResource(R.drawable.btn_add_photo_selector);
		} else {
			ImageItem photo = photos.get(position);
			ImageLoader2.getInstance(context).displayImage(img, photo.thumbnailPath, photo.imagePath);
		}
		return convertView;
	}

}

/*
 * Backs a grid of videos from a list of VedioData that the adapter holds by reference and grows in
 * place. getCount and getView read that list directly, and addData appends a page and notifies the
 * view. Each cell's views are found once and kept in a ViewHolder tag, so recycled cells skip
 * findViewById. Thumbnails are loaded through the shared ImageLoader instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.VedioBean.VedioData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 视频列表：每格是缩略图、视频名称和播放次数；翻页时addData接在后面。
 */
public class VedioAdapter extends BaseAdapter {
	private Context context;
	private List<VedioData> vedioList;

	public VedioAdapter(Context context, List<VedioData> list) {
		this.context = context;
		this.vedioList = list;
	}

	/**
	 * 追加下一页的视频并刷新。
	 */
	public void addData(List<VedioData> list) {
		// Adds to the very list passed to the constructor, so the caller's list grows as well.
		vedioList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vedioList.size();
	}

	@Override
	public Object getItem(int position) {
		return vedioList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled cell is available, so a new one is inflated and its
		// holder stored as the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.vedio_grid_item, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.vedio_item_thumbnail);
			holder.name = (TextView) convertView.findViewById(R.id.vedio_item_name);
			holder.playTimes = (TextView) convertView.findViewById(R.id.vedio_item_playtimes);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VedioData data = vedioList.get(position);
		holder.name.setText(data.Name);
		holder.playTimes.setText(data.PlayTimes);
		// Runs on every bind, so a recycled cell is pointed at this row's thumbnail rather than
		// the one it last showed.
		ImageLoader.getInstance().displayImage(data.Thumbnail, holder.thumbnail);
		return convertView;
	}

	static class ViewHolder {
		ImageView thumbnail;
		TextView name;
		TextView playTimes;
	}
}

/*
 * Pager adapter for the zoom screen. It builds one full-size ImageView per image up front, loaded
 * from each item's imagePath, and hands them to the ViewPager by position. The page count comes
 * from items, while the views come from the separate imageViews list, so both must shrink together
 * when an image is removed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.kulangxiaoyu.activity.ImageZoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewpager的适配器
 */
public class ImageZoomPagerAdapter extends PagerAdapter {
	final ImageZoomActivity activity;

	/**
	 * 已选图片列表
	 */
	private List<ImageItem> items = new ArrayList<ImageItem>();
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	public ImageZoomPagerAdapter(ImageZoomActivity imageZoomActivity, List<ImageItem> l) {
		this.activity = imageZoomActivity;
		this.items = l;

		int size = l.size();

		// Views are created eagerly, so every image starts loading when the adapter is built, not
		// when its page appears.
		for (int i = 0; i != size; i++) {
			ImageView imageView = new ImageView(activity);
			ImageLoader2.getInstance(activity).displayImage(imageView, null,
					l.get(i).imagePath, false);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageViews.add(imageView);
		}
	}

	/**
	 * 移除图片项目
	 * 
	 * @param currentPosition
	 */
	public void removeImage(int currentPosition) {
		// Range guard: with 3 views, positions 0 to 2 are removed and 3 or above is ignored.
		if (currentPosition + 1 <= imageViews.size()) {
			imageViews.remove(currentPosition);
		}
	}

	/**
	 * 将指定位置的对应页从视图层面移除
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		if (imageViews.size() >= position + 1) {
			((ViewPager) container).removeView(imageViews.get(position));
		}
	}

	/**
	 * 获取已选择图片的总数
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged. All
		// pages are then destroyed and built again from the current lists.
		return POSITION_NONE;
	}

	/**
	 * 加载项
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		ImageView imageView = imageViews.get(position);
		((ViewPager) container).addView(imageView);

		return imageView;
	}

	/**
	 * 判断视图是否对应该对象
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

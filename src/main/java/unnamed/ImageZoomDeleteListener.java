/*
 * Deletes the image being viewed. With one image left it clears the list and finishes. Otherwise
 * it removes the current position from the list and from the pager adapter, then refreshes the
 * pager. Either way the app's chatList is then rebuilt from the activity's list.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ImageZoomActivity;

/**
 * 从已选列表中移除当前查看的图片
 * 
 */
public class ImageZoomDeleteListener implements View.OnClickListener {
	final ImageZoomActivity activity;

	public ImageZoomDeleteListener(ImageZoomActivity imageZoomActivity) {
		this.activity = imageZoomActivity;
	}

	@Override
	public void onClick(View v) {
		// 如果此时List中只剩下一个，则点击删除后，直接退出本Activity
		if (ImageZoomActivity.getImageList(activity).size() == 1) {
			// 清空本Activity中维护的List列表
			ImageZoomActivity.clearImagesFor(activity);
			activity.finish();
		}
		// 否则就移除当前的一个
		else {
			// 从List列表中移除当前页
			ImageZoomActivity.removeImageFor(activity, ImageZoomActivity.getCurrentPosition(activity));
			
			// 从视图层移除当前项
			ImageZoomActivity.getViewPager(activity).removeAllViews();
			
			// 将该页从适配器中删除，在notifyDataSetChanged时就更新了视图
			ImageZoomActivity.getPagerAdapter(activity).removeImage(
					ImageZoomActivity.getCurrentPosition(activity));

			// 通知适配器更改
			ImageZoomActivity.getPagerAdapter(activity).notifyDataSetChanged();
		}

		// 刷新全局数据
		if (ImageZoomActivity.getApp(activity).chatList != null) {
			ImageZoomActivity.getApp(activity).chatList.clear();
		}
		
		// Copying right after the clear makes chatList hold exactly the activity's current list.
		ImageZoomActivity.getApp(activity).chatList.addAll(ImageZoomActivity.getImageList(activity));
	}
}

/*
 * Toggles selection of a tapped photo. A selected photo is unselected and removed from the
 * selected map by imageId. An unselected photo is added, unless the map already holds the maximum
 * count. After a change the confirm button shows the new count and the grid redraws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ImageChooseActivity;

/**
 * 在照片选择界面点击单个图片选项的监听器
 * 
 */
public class ImageChooseItemClickListener implements AdapterView.OnItemClickListener {
	final ImageChooseActivity activity;

	public ImageChooseItemClickListener(ImageChooseActivity imageChooseActivity) {
		this.activity = imageChooseActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v1, int index,
			long id) {
		// 获取当前点击的图片项图片
		ImageItem temImage = ImageChooseActivity.getImageList(activity).get(index);

		// 当前图片项已被选中状态，则切换至待选状态，同时从待选列表中清除该项
		if (temImage.isSelected) {
			// 改变已被选中状态标志
			temImage.isSelected = false;

			// 然后将该选中项从待选图片列表中清除
			ImageChooseActivity.getSelectedMap(activity).remove(temImage.imageId);
		}
		// 当前图片项非已被选中状态，则切换至已被选中状态
		else {
			// 待选择，但已经超过数量限制的图片项
			if (ImageChooseActivity.getSelectedMap(activity).size() >= ImageChooseActivity.getMaxCount(activity)) {
				// getString方法
				String msg3 = ResourceUtils.getStringById(activity
						.getApplicationContext(), R.string.string7);

				// The toast text is built from two string resources placed around the limit. With
				// a limit of 9 it reads string7, then "9", then string8.
				String msg4 = ResourceUtils.getStringById(activity
						.getApplicationContext(), R.string.string8);
				Toast.makeText(activity, msg3 + ImageChooseActivity.getMaxCount(activity) + msg4,
						Toast.LENGTH_SHORT).show();
				// Returning here skips the button and grid refresh, so nothing changes when the
				// limit blocks a new pick.
				return;
			}

			// 改变已被选中状态标志
			temImage.isSelected = true;

			// 然后将该选中项加入到待选图片列表中
			ImageChooseActivity.getSelectedMap(activity).put(temImage.imageId, temImage);
		}

		// 另外重新刷新“完成”按钮上的字样，加上已选择图片的计数
		// getString
		String msg = ResourceUtils.getStringById(activity
				.getApplicationContext(), R.string.complete);
		// For example, two selected with a maximum of 9 gives the complete text followed by
		// "(2/9)".
		ImageChooseActivity.getConfirmButton(activity).setText(
				msg + "(" + ImageChooseActivity.getSelectedMap(activity).size() + "/"
						+ ImageChooseActivity.getMaxCount(activity) + ")");
		
		ImageChooseActivity.getImageAdapter(activity).notifyDataSetChanged();
		
		//若图片选择结果详情页的类型是修改头像，直接完成页面切换，并将结构返回给源Activity
		if ("PersonaldataActivity".equals(ImageChooseActivity.getClassType(activity))) {
			// This runs after both selecting and unselecting. Any tap not blocked by the limit
			// returns that image's path under "pictureURI" with result code 88.
			Intent i = new Intent();
			i.putExtra("pictureURI",
					ImageChooseActivity.getImageList(activity).get(index).imagePath);
			activity.setResult(88, i);
			activity.finish();
		}
	}
}

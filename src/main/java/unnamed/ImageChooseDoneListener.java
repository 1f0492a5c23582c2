/*
 * Merges the photos chosen on this screen into the app-wide chatList, keeping existing entries
 * first and adding the new ones after them in the selected map's value order. It then closes the
 * chooser. If the chooser was opened from QuanziFragment, it goes on to the post screen.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ImageChooseActivity;
import com.example.kulangxiaoyu.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * “完成”按钮的监听器，将已选择的图片添加到全局App的图像列表中去，然后关闭该图像选择界面
 * 
 */
public class ImageChooseDoneListener implements View.OnClickListener {
	final ImageChooseActivity activity;

	public ImageChooseDoneListener(ImageChooseActivity imageChooseActivity) {
		this.activity = imageChooseActivity;
	}

	
	@Override
	public void onClick(View v) {
		MyApplication app = (MyApplication) activity.getApplication();

		// 已添加的选择图片列表
		List<ImageItem> imageItems = new ArrayList<ImageItem>();
		// chatList is copied before it is cleared so its old entries survive the clear and are
		// written back.
		imageItems.addAll(app.chatList);

		// 当前新增的选择图片列表
		List<ImageItem> imageItems2 = new ArrayList<ImageItem>();
		imageItems2.addAll(ImageChooseActivity.getSelectedMap(activity).values());

		// 合并
		imageItems.addAll(imageItems2);

		// 保存到全局App数据中去
		app.chatList.clear();
		app.chatList.addAll(imageItems);

		// 关闭该ImageChooseActivity
		activity.finish();
		
		//若来源是QuanziFragment，进入发表页面
		if ("QuanziFragment".equals(ImageChooseActivity.getClassType(activity))) {
			activity.gotoPostActivity();
		}
	}
}

/*
 * Finishes the photo chooser without touching the app's chatList. Photos ticked on this screen but
 * not confirmed are dropped.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ImageChooseActivity;

/**
 * 点击关闭照片选择界面按钮所执行的函数
 * 
 */
public class ImageChooseCloseListener implements View.OnClickListener {
	final ImageChooseActivity activity;

	public ImageChooseCloseListener(ImageChooseActivity imageChooseActivity) {
		this.activity = imageChooseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

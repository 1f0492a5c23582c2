/*
 * Click listener that finishes the image zoom screen, leaving the image list and the app's
 * chatList as they are.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ImageZoomActivity;

/**
 * 关闭按钮监听器，点击关闭ImageZoomActivity
 */
public class ImageZoomCloseListener implements View.OnClickListener {
	final ImageZoomActivity activity;

	public ImageZoomCloseListener(ImageZoomActivity imageZoomActivity) {
		this.activity = imageZoomActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Click listener that finishes the image bucket chooser. It sets no result first, so no choice is
 * passed back to the caller.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ImageBucketChooseActivity;

/**
 * 关闭按钮监听器，点击关闭ImageBucketChooseActivity
 */
public class ImageBucketCloseListener implements View.OnClickListener {
	final ImageBucketChooseActivity activity;

	public ImageBucketCloseListener(ImageBucketChooseActivity imageBucketChooseActivity) {
		this.activity = imageBucketChooseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Keeps the target ImageView and a drawable resource id, and sets the image only when the
 * animation ends, so the old icon stays visible while it shrinks. Start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.example.kulangxiaoyu.activity.ActionTrainingActivity;

/**
 * 动作图标缩小的动画结束后换上所选动作的图片。
 */
public class IconAnimationListener implements Animation.AnimationListener {
	final ActionTrainingActivity activity;
	private final ImageView image;
	private final int resId;

	public IconAnimationListener(ActionTrainingActivity activity, ImageView imageView, int icon) {
		this.activity = activity;
		this.image = imageView;
		this.resId = icon;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A repeating animation still waits for its final end before the swap.
		image.setImageResource(resId);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

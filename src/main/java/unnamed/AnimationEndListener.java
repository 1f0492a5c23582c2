/*
 * Keeps the SportFragment it was made for and ignores the start, repeat and end of the animation,
 * so the animation runs with no follow-up.
 */
package unnamed;

import android.view.animation.Animation;

import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * 首页图标点击动画（count_number_anim）的监听器；动画本身已是全部效果，结束时无需再做什么
 */
public class AnimationEndListener implements Animation.AnimationListener {

	final SportFragment fragment;

	public AnimationEndListener(SportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}

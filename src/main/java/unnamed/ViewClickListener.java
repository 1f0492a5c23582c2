/*
 * Forwards every click on the view it is set on to SportFragment.animateView, passing that view,
 * so the fragment plays its animation.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * 首页五个击球类型图标和头像的点击：播放一次点击动画
 */
public class ViewClickListener implements View.OnClickListener {

	final SportFragment fragment;

	public ViewClickListener(SportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.animateView(v);
	}
}

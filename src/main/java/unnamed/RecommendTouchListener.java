/*
 * Routes each tile's touches to handleTouch with its list, index 0 for left and 1 for right, and
 * the final flag true only for news tiles.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.kulangxiaoyu.fragment.RecommendFragment;

/**
 * 推荐页四个图块的触摸：上面两块是话题，下面两块是资讯
 */
public class RecommendTouchListener implements View.OnTouchListener {
	final RecommendFragment fragment;

	public RecommendTouchListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == RecommendFragment.getTopLeftImage(fragment)) {
			fragment.handleTouch((ImageView) v, event, fragment.topicNames, 0, false);
		} else if (v == RecommendFragment.getTopRightImage(fragment)) {
			fragment.handleTouch((ImageView) v, event, fragment.topicNames, 1, false);
		} else if (v == RecommendFragment.getBottomLeftImage(fragment)) {
			fragment.handleTouch((ImageView) v, event, fragment.newsIds, 0, true);
		} else if (v == RecommendFragment.getBottomRightImage(fragment)) {
			fragment.handleTouch((ImageView) v, event, fragment.newsIds, 1, true);
		}
		// Every touch is consumed, even on a view that matches no tile, so no click listener on
		// these views fires.
		return true;
	}
}

/*
 * SportFragment's popup touch listener; returning false leaves each event unconsumed, so the
 * view's own onTouchEvent still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * Returns false, so touches on the popup are handled as normal.
 */
public class PopupTouchListener6 implements View.OnTouchListener {

	final SportFragment fragment;

	public PopupTouchListener6(SportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}

/*
 * Touch handler that starts the adapter's popup dismiss animation when a finger lifts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

	public class PopupTouchListener5 implements View.OnTouchListener {
		private final View anchorView;
		final ChangCiPagerAdapter adapter;

		public PopupTouchListener5(ChangCiPagerAdapter adapter,
				View anchorView) {
			this.adapter = adapter;
			this.anchorView = anchorView;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ChangCiPagerAdapter.runPopupDismissAnimation(adapter, 
						anchorView, ChangCiPagerAdapter.getPopupWindow(adapter));
				return true;
			}
			// Every event returns true, so this listener consumes all touches and the view's own
			// touch handling does not run.
			return true;
		}

	}

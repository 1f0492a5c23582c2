/*
 * Animation callback that dismisses the given popup window when the animation ends, so the popup
 * stays on screen while the animation plays; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

	public class PopupDismissAnimationListener2 implements
			Animation.AnimationListener {

		private final PopupWindow popup;
		final ChangCiPagerAdapter adapter;

		public PopupDismissAnimationListener2(ChangCiPagerAdapter adapter,
				PopupWindow popup) {
			this.adapter = adapter;
			this.popup = popup;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			popup.dismiss();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}

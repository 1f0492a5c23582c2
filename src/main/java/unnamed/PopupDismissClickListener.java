package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

	/**
	 * Starts the popup's closing animation, but only while the popup is showing.
	 */
	public class PopupDismissClickListener implements View.OnClickListener {

		private final View anchorView;
		final ChangCiPagerAdapter adapter;

		public PopupDismissClickListener(ChangCiPagerAdapter adapter,
				View anchorView) {
			this.adapter = adapter;
			this.anchorView = anchorView;
		}

		@Override
		public void onClick(View v) {
			if (ChangCiPagerAdapter.getPopup(adapter).isShowing()) {
				ChangCiPagerAdapter.runPopupAnimation(adapter, anchorView,
						ChangCiPagerAdapter.getPopup(adapter));
			}
		}
	}

/*
 * Click handler that starts the adapter's popup dismiss animation against the stored anchor view.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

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
			// The popup is fetched at click time and animated only while it is showing, so clicks
			// on a hidden popup do nothing.
			if (ChangCiPagerAdapter.getPopupWindow(adapter).isShowing()) {
				ChangCiPagerAdapter.runPopupDismissAnimation(adapter, anchorView,
						ChangCiPagerAdapter.getPopupWindow(adapter));
			}
		}
	}

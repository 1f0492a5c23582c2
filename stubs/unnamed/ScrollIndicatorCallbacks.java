package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the callback types of ViewPagerIndicator's Indicator
 * (com.shizhefei.view.indicator.Indicator, renamed here; not served by any registry): the adapter
 * that gives ScrollIndicatorView its tab views and the listener told when a tab is tapped.
 */
public interface ScrollIndicatorCallbacks {
	interface IndicatorAdapter {
		int getCount();

		/** The tab view at position; reuseView is null when there is none to reuse. */
		View getView(int position, View reuseView, ViewGroup container);
	}

	interface OnItemSelectListener {
		void onItemSelected(View selectItemView, int select, int preSelect);
	}
}

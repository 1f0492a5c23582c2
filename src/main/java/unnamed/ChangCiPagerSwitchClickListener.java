/*
 * Click handler that, whatever view is clicked, asks the given ChangCiPagerAdapter to open its
 * popup through a static call.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

	public class ChangCiPagerSwitchClickListener implements View.OnClickListener {
		final ChangCiPagerAdapter adapter;

		public ChangCiPagerSwitchClickListener(ChangCiPagerAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void onClick(View v) {
			ChangCiPagerAdapter.openPopup(adapter);
		}

	}

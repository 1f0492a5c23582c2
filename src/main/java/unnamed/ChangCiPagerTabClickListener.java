/*
 * Click handler with the same effect as the pager click listener: any click opens the adapter's
 * share activity.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

	public class ChangCiPagerTabClickListener implements View.OnClickListener {
		final ChangCiPagerAdapter adapter;

		public ChangCiPagerTabClickListener(ChangCiPagerAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void onClick(View v) {
			ChangCiPagerAdapter.openShareActivity(adapter);
		}
	}

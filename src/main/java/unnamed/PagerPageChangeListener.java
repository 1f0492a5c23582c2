/*
 * Keeps a row of indicator dots in step with the ViewPager page; only page selection is handled.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

	public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

		final ChangCiPagerAdapter adapter;

		public PagerPageChangeListener(ChangCiPagerAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			// For example, with current dot 0 and page 2 selected, dot 2 is disabled, dot 0 is
			// enabled again and current becomes 2; an out-of-range or unchanged index does
			// nothing.
			if (index >= 0 
					&& index <= ChangCiPagerAdapter.getDotImages(adapter).length - 1 
					&& ChangCiPagerAdapter.getCurrentDot(adapter) != index) {
				ChangCiPagerAdapter.getDotImages(adapter)[index].setEnabled(false);
				ChangCiPagerAdapter.getDotImages(adapter)[ChangCiPagerAdapter.getCurrentDot(adapter)].setEnabled(true);
				ChangCiPagerAdapter.setCurrentDot(adapter, index);
			}
		}
	}

/*
 * Keeps the page indicators in step with the chart pager. When a page is selected, its indicator
 * is disabled, the previous page's one is re-enabled and the activity's current page is updated.
 * An index outside the indicator array, or equal to the current page, returns early.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.example.kulangxiaoyu.activity.StartEntry;

public class StartEntryPageListener implements ViewPager.OnPageChangeListener {
    final StartEntry activity;

    public StartEntryPageListener(StartEntry startEntry) {
        activity = startEntry;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position > StartEntry.getPageIndicators(activity).length - 1
                || StartEntry.getCurrentPage(activity) == position) {
            return;
        }

        // Going from page 0 to page 1 disables indicator 1 and re-enables indicator 0.
        StartEntry.getPageIndicators(activity)[position].setEnabled(false);
        StartEntry.getPageIndicators(activity)[StartEntry.getCurrentPage(activity)].setEnabled(true);
        StartEntry.setCurrentPage(activity, position);

    }

}

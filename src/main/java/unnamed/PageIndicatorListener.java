package unnamed;

import com.example.kulangxiaoyu.activity.CheckPhotoActivity;

/**
 * Keeps the photo page counter in step with the pager; scroll and state callbacks are left empty
 * on purpose.
 */
public class PageIndicatorListener implements PageChangeListener {
    final CheckPhotoActivity activity;

    public PageIndicatorListener(CheckPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Shows a one-based counter over the list size, so position 0 of 5 URLs displays "1/5";
        // the total is read from urllist on every page change.
        CheckPhotoActivity.getPageCounter(activity).setText((position + 1) + "/" + activity.urllist.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

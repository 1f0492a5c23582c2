/*
 * Keeps the report pager's indicator dots in step with the selected page.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.example.kulangxiaoyu.activity.ChangCiReportActivity;

public class ReportPageChangeListener implements ViewPager.OnPageChangeListener {

    final ChangCiReportActivity activity ;
    public ReportPageChangeListener(ChangCiReportActivity activity) {
        this.activity = activity;
    }

    @Override
   public void onPageScrolled(int arg0, float arg1, int arg2) {

   }

   @Override
   public void onPageSelected(int position) {
      // The range check protects the dots array, and the inequality check skips selecting the page
      // that is already current.
      if (position >= 0 && position <= ChangCiReportActivity.getDots(activity).length - 1
            && ChangCiReportActivity.getCurrentPage(activity) != position) {

         // The new page's dot is disabled and the old one re-enabled. For example, moving from
         // page 0 to 2 disables dot 2, enables dot 0, then stores 2 as current.
         ChangCiReportActivity.getDots(activity)[position].setEnabled(false);
         ChangCiReportActivity.getDots(activity)[ChangCiReportActivity.getCurrentPage(activity)].setEnabled(true);

         ChangCiReportActivity.setCurrentPage(activity,position);

      }
   }

   @Override
   public void onPageScrollStateChanged(int arg0) {

   }
}
